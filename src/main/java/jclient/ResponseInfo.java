package jclient;

/**
 * What comes with an answer of the server beside its data.
 */
public class ResponseInfo {
}
