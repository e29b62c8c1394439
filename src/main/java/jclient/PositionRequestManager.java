package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jaccount.def.AccountSpec;
import jaccount.models.PositionCallback;

import jfix.FixConstants;
import jfix.PositionMessage;

import obtator.jconnection.ClientConnection;
import obtator.jconnection.SessionHandler;

/**
 * The client of the server's positions: one subscription per account, which the server's
 * answers go to; while an account streams, each answer also goes to its stream's callback.
 */
public class PositionRequestManager {
	private final Map<String, PositionSubscription> subscriptions = new ConcurrentHashMap<>();
	private final Map<String, PositionCallback> streams = new ConcurrentHashMap<>();

	PositionRequestManager(SessionHandler session) {
		session.addListener(FixConstants.POSITIONS, m -> onPositions(new PositionMessage(m)));
	}

	static ClientConnection getRequestSender() {
		return AppContext.getInstance().getConnection();
	}

	void onSubscriptionIdle(PositionSubscription subscription) {
		subscriptions.remove(subscription.accountSpec.getAccount(), subscription);
	}

	private PositionSubscription subscription(AccountSpec account) {
		return subscriptions.computeIfAbsent(account.getAccount(), a -> new PositionSubscription(this, account));
	}

	/** The positions of the account, once. */
	public void request(AccountSpec account, PositionCallback callback) {
		subscription(account).subscribe(callback);
	}

	/** The positions of the account and their updates, until stopped. */
	public void stream(AccountSpec account, PositionCallback callback) {
		streams.put(account.getAccount(), callback);
		subscription(account).markPending();
	}

	public void stop(AccountSpec account) {
		streams.remove(account.getAccount());
		PositionSubscription subscription = subscriptions.get(account.getAccount());
		if (subscription != null) {
			subscription.finishRequest();
		}
	}

	private void onPositions(PositionMessage msg) {
		PositionSubscription subscription = subscriptions.get(msg.getAccount());
		if (subscription != null) {
			subscription.onPositionUpdate(msg);
			PositionCallback stream = streams.get(msg.getAccount());
			if (stream != null) {
				stream.execute(msg.getPosition(subscription.accountSpec));
			}
		}
	}
}
