/*
 * Queries are numbered from 1 by a counter and kept as pending under that id until an answer comes
 * back with it, and their buttons stay busy meanwhile. Answers are handled on the event thread,
 * and they replace the request's buckets before the listener is told, with any error.
 */
package hmdscore.delayed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import jfix.FixConstants;
import jfix.FixMessage;

import hmdscore.xml.Query;
import hmdscore.xml.QueryError;

import jutils.Log;

import obtator.jconnection.SessionHandler;

/**
 * The client of the server's histograms: sends each query and hands its answer to the query's
 * listener on the event thread. A "please wait" also tells the program that the user's market
 * data is delayed.
 */
public class QueryService {
	/** Shows an error in the buttons of its query. */
	public interface ErrorHandler {
		void report(Query q, QueryError qe);
	}

	private final Map<Integer, Query> pending = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger();
	/**
	 * Logs the query with its error and puts the error's text in the query's status; the query
	 * must have been sent, since Query.send sets its listener.
	 */
	private final ErrorHandler errorHandler = (q, qe) -> {
		Log.warn(q + ": " + qe);
		q.getListener().getButtonBar().setStatus(qe.getText());
	};

	public QueryService(SessionHandler session) {
		session.addListener(FixConstants.HISTOGRAM, m -> SwingUtilities.invokeLater(() -> onAnswer(m)));
	}

	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}

	public void request(Query q, DelayedQueryListener listener) {
		send(q, listener, false);
	}

	public void requestDelayed(Query q, DelayedQueryListener listener) {
		send(q, listener, true);
	}

	private void send(Query q, DelayedQueryListener listener, boolean delayed) {
		int id = ids.incrementAndGet();
		// Records the listener and the delayed flag on the query before it is pending, since
		// onAnswer reaches the listener only through the query.
		q.send(listener, delayed);
		pending.put(id, q);
		listener.getButtonBar().setBusy(true);
		AppContext.getInstance().getConnection().send(new FixMessage(FixConstants.HISTOGRAM_QUERY).set(FixConstants.REQUEST_ID, id)
				.set(FixConstants.CONTRACT_ID, q.getRequest().getConid()).set(FixConstants.CONTRACT_EXCHANGE, q.getRequest().getExchange())
				.set(FixConstants.QUERY_DELAYED, delayed ? "Y" : null));
	}

	private void onAnswer(FixMessage m) {
		// An id that is not pending, such as a second answer for the same id, is ignored.
		Query q = pending.remove(m.getInt(FixConstants.REQUEST_ID));
		if (q == null) {
			return;
		}
		q.getListener().getButtonBar().setBusy(false);
		boolean pleaseWait = "Y".equals(m.get(FixConstants.PLEASE_WAIT));
		if (pleaseWait) {
			AppContext.getInstance().getAccessLevel().setDelayed(true);
		}
		QueryError qe = m.get(FixConstants.QUERY_ERROR) == null ? null : new QueryError(m.getInt(FixConstants.QUERY_ERROR), m.get(FixConstants.TEXT));
		q.getRequest().getBuckets().clear();
		// Prices and counts pair by position: prices 10, 11 with counts 3, 5 give buckets {10, 3}
		// and {11, 5}.
		for (int i = 0; i < m.getAll(FixConstants.BUCKET_PRICE).size(); i++) {
			q.getRequest().getBuckets().add(new double[] { Double.parseDouble(m.getAll(FixConstants.BUCKET_PRICE).get(i)),
					Double.parseDouble(m.getAll(FixConstants.BUCKET_COUNT).get(i)) });
		}
		q.getListener().onQueryResult(q, qe, pleaseWait);
	}
}
