/*
 * Sends contract definition requests over the connection, each tagged with a fresh request id.
 * Each response is routed back to the handler stored under its id, and the handler runs later on
 * the Swing event thread.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jfix.FixConstants;
import jfix.FixContract;
import jfix.FixMessage;

import jsecdef.DefinitionResponse;

/**
 * The client of the server's contract definitions: sends each request and hands its answer to
 * the request's handler on the event thread.
 */
public class ContractService {

	private final Map<Integer, ProcessHandler> handlers = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger();

	public void request(FixContract spec, ProcessHandler handler) {
		// Ids start at 1 and rise with each request. The handler is stored before the message is
		// sent, so even a fast reply finds it.
		int id = ids.incrementAndGet();
		handlers.put(id, handler);
		FixMessage msg = spec.toMessage().set(FixConstants.REQUEST_ID, id);
		if (AppContext.getInstance().getContractSettings().getCusipOptions().isEnabled()) {
			msg.set(FixConstants.WITH_CUSIP, "Y");
		}
		AppContext.getInstance().getConnection().send(msg);
	}

	void onResponse(FixMessage msg) {
		// Removing the handler makes it fire at most once. Replies with unknown or already
		// answered ids are dropped.
		ProcessHandler handler = handlers.remove(msg.getInt(FixConstants.REQUEST_ID));
		if (handler != null) {
			DefinitionResponse response = new DefinitionResponse(msg);
			SwingUtilities.invokeLater(() -> handler.process(response, AppContext.getInstance(), new ResponseInfo()));
		}
	}
}
