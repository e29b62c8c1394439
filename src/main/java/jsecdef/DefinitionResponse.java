package jsecdef;

import jfix.FixMessage;

/**
 * The server's answer to a request for contract definitions.
 */
public class DefinitionResponse {

	private final DefinitionList definitions;

	public DefinitionResponse(FixMessage msg) {
		definitions = SecurityDefinition.listOf(msg);
	}

	public DefinitionList getDefinitions() {
		return definitions;
	}
}
