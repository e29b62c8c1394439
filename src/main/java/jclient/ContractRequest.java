/*
 * Collects every acceptor waiting on one contract lookup; when the response arrives, its
 * definitions become records and each acceptor is answered with the same outcome.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jsecdef.DefinitionResponse;
import jsecdef.ResultAcceptor;
import jsecdef.SecurityDefinition;

/**
 * A pending lookup of one contract, and who waits for it.
 */
class ContractRequest {

	private final List<ResultAcceptor> acceptors = new ArrayList<>();

	ContractRequest(ResultAcceptor acceptor) {
		acceptors.add(acceptor);
	}

	void add(ResultAcceptor acceptor) {
		acceptors.add(acceptor);
	}

	void process(DefinitionResponse response, AppContext context, ResponseInfo info) {
		List<OrderRecord> records = new ArrayList<>();
		for (SecurityDefinition definition : response.getDefinitions()) {
			records.add(context.getContractFactory().fromDefinition(definition));
		}
		for (ResultAcceptor acceptor : acceptors) {
			// An empty response rejects every acceptor. Otherwise each acceptor gets its own array
			// of all the records, so two definitions give each a two-element array.
			if (records.isEmpty()) {
				acceptor.reject("Unknown contract");
			} else {
				acceptor.accept(records.toArray(new OrderRecord[0]));
			}
		}
	}
}
