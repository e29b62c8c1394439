/*
 * Stand-in for the trading server's exercise orders: a subscribed session gets
 * the exercise orders of stubs/exercise.txt, then each order that is added,
 * changed or gone as that file changes, until it unsubscribes or closes.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import jfix.FixConstants;
import jfix.FixMessage;

class ExerciseService implements BiConsumer<ServerSession, FixMessage> {

	/** The tags of the columns of the data file. */
	private static final int[] TAGS = { FixConstants.EX_ORDER_ID, FixConstants.ACCOUNT, FixConstants.EX_SYMBOL,
			FixConstants.EX_COUNT, FixConstants.EX_POSITION, FixConstants.EX_QUANTITY, FixConstants.EX_PRICE,
			FixConstants.EX_STATUS, FixConstants.EX_TYPE, FixConstants.EX_TRACKED };

	private final Path file;
	private final Timer timer = new Timer("exercise", true);
	private final Map<ServerSession, Follower> followers = new ConcurrentHashMap<>();

	ExerciseService(Path dataDir) {
		file = dataDir.resolve("exercise.txt");
	}

	/** Each subscription of a session gets all the orders; the last unsubscription stops the following. */
	@Override
	public void accept(ServerSession session, FixMessage msg) {
		Follower follower = followers.get(session);
		if ("Y".equals(msg.get(FixConstants.EX_SUBSCRIBE))) {
			if (follower == null) {
				follower = new Follower(session);
				followers.put(session, follower);
				timer.schedule(follower, 0, 500);
			}
			follower.subscribe();
		} else if (follower != null && follower.unsubscribe()) {
			followers.remove(session);
		}
	}

	/** Sends the session the orders that differ from what it was sent last. */
	private class Follower extends TimerTask {
		private final ServerSession session;
		private Map<String, String> sent = new HashMap<>();
		private volatile boolean resend;
		private int subscriptions; // counted on the session's thread

		Follower(ServerSession session) {
			this.session = session;
		}

		void subscribe() {
			subscriptions++;
			resend = true;
		}

		/** Gives true when that was the last subscription. */
		boolean unsubscribe() {
			return --subscriptions == 0 && cancel();
		}

		@Override
		public void run() {
			if (!session.isLoggedIn()) {
				followers.remove(session);
				cancel();
				return;
			}
			Map<String, String> orders = new LinkedHashMap<>();
			try {
				for (String line : Files.readAllLines(file)) {
					// a line still being written (fewer fields) waits for the next read
					if (!line.startsWith("#") && line.trim().split("\\s+").length >= TAGS.length) {
						orders.put(line.trim().split("\\s+")[0], line.trim());
					}
				}
			} catch (IOException e) {
				StubServer.log("exercise orders: " + e);
				return;
			}
			// a new subscription gets every order again; the removed ones are reported all the same
			boolean all = resend;
			resend = false;
			orders.forEach((id, line) -> {
				if (all || !line.equals(sent.get(id))) {
					FixMessage order = new FixMessage(FixConstants.EXERCISE_ORDER);
					String[] fields = line.split("\\s+");
					for (int i = 0; i < TAGS.length; i++) {
						order.set(TAGS[i], fields[i]);
					}
					session.send(order);
				}
			});
			sent.keySet().removeAll(orders.keySet());
			for (String id : sent.keySet()) {
				session.send(new FixMessage(FixConstants.EXERCISE_REMOVED).set(FixConstants.EX_ORDER_ID, id));
			}
			sent = orders;
		}
	}
}
