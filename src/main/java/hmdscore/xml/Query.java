/*
 * Holds a request and, once send records them, the listener and whether delayed data was asked
 * for; the listener is null before send.
 */
package hmdscore.xml;

import hmdscore.delayed.DelayedQueryListener;

/**
 * A request as sent to the server, with the listener of its answer.
 */
public class Query {
	private final Request request;
	private DelayedQueryListener listener;
	private boolean delayed;

	public Query(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}

	public DelayedQueryListener getListener() {
		return listener;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void send(DelayedQueryListener listener, boolean delayed) {
		this.listener = listener;
		this.delayed = delayed;
	}

	@Override
	public String toString() {
		// E.g. symbol X on exchange E, asked delayed, gives "X E (delayed)".
		return request.getSymbol() + " " + request.getExchange() + (delayed ? " (delayed)" : "");
	}
}
