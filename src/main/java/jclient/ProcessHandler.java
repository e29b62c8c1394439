package jclient;

import jsecdef.DefinitionResponse;

/**
 * Receives the server's answer to a request for contract definitions, on the event thread.
 */
public interface ProcessHandler {

	void process(DefinitionResponse response, AppContext context, ResponseInfo info);
}
