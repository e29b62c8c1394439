package jclient;

/**
 * Something the user picks contracts from.
 */
public class SelectionSource {
}
