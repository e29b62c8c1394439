package jclient;

/**
 * A request for contract definitions.
 */
public interface SecDefRequest {
}
