package jclient;

/**
 * The state of a request for contract definitions.
 */
public interface SecDefStatus {
}
