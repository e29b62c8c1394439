package jclient;

/**
 * How picked contracts are to be used.
 */
public class SelectionOptions {
}
