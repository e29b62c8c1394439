/*
 * Each request takes a fresh order id as its request id and records the callback and hedge type
 * under it; the answer carries that id back. Answers arrive on the session's thread and are
 * handled on the event thread. There the id's entries are removed, and the hedge order read from
 * the message gets the recorded type and goes to the callback.
 */
package feature.hedging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.AppContext;
import jclient.DialogHost;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.jconnection.SessionHandler;

import trader.order.OrderCallback;

/**
 * The client of the server's hedging: asks the hedge of an order, and hands the hedge order of
 * the answer to the request's callback on the event thread.
 */
public class HedgingService {
	/**
	 * Both maps are keyed by request id and hold an entry from the request until its answer is
	 * handled.
	 */
	private final Map<Integer, OrderCallback> callbacks = new ConcurrentHashMap<>();
	private final Map<Integer, HedgingTypeEnum> types = new ConcurrentHashMap<>();

	public HedgingService(SessionHandler session) {
		session.addListener(FixConstants.HEDGE_ANSWER, m -> SwingUtilities.invokeLater(() -> onAnswer(m)));
	}

	public void addDeltaHedge(DialogHost order, OrderCallback callback) {
		request(order, HedgingTypeEnum.DELTA, callback);
	}

	public void addFxHedge(DialogHost order, OrderCallback callback) {
		request(order, HedgingTypeEnum.FX, callback);
	}

	public void addBetaHedge(DialogHost order, OrderCallback callback) {
		request(order, HedgingTypeEnum.BETA, callback);
	}

	public void addPairHedge(DialogHost order, OrderCallback callback) {
		request(order, HedgingTypeEnum.PAIR, callback);
	}

	private void request(DialogHost order, HedgingTypeEnum type, OrderCallback callback) {
		int id = AppContext.getInstance().orders().nextId();
		// The entries are stored before the message is sent, so they are in place when its answer
		// comes back.
		callbacks.put(id, callback);
		types.put(id, type);
		AppContext.getInstance().getConnection().send(order.toMessage(FixConstants.HEDGE_REQUEST).set(FixConstants.REQUEST_ID, id)
				.set(FixConstants.HEDGE_TYPE, type));
	}

	private void onAnswer(FixMessage m) {
		int id = m.getInt(FixConstants.REQUEST_ID);
		DialogHost hedge = new DialogHost(null, DialogHost.BUY);
		hedge.read(m);
		hedge.setHedgingType(types.remove(id));
		callbacks.remove(id).onOrderCreated(hedge, null);
	}
}
