/*
 * Stand-in for the position server: the positions of the user's account from
 * stubs/positions.txt, priced at the last price that the quote feed served; once
 * (snapshot), or every second (streaming) until unsubscribed or the session ends.
 */
package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jfix.AccountPosition;
import jfix.FixConstants;
import jfix.FixLightweightPositionRequest.RequestType;
import jfix.FixMessage;

class PositionService {

	private final Path file;
	private final Contracts contracts;
	private final QuoteFeed feed;
	/** The streams, by session and account. */
	private final Map<String, Timer> streams = new ConcurrentHashMap<>();

	PositionService(StubServer server, Contracts contracts, QuoteFeed feed) {
		this.file = server.dataDir.resolve("positions.txt");
		this.contracts = contracts;
		this.feed = feed;
		server.services.put(FixConstants.POSITION_REQUEST, this::request);
	}

	private void request(ServerSession session, FixMessage msg) {
		String account = msg.get(FixConstants.ACCOUNT);
		String key = System.identityHashCode(session) + "@" + account;
		Timer stream = streams.remove(key);
		if (stream != null) {
			stream.cancel();
		}
		RequestType type = RequestType.valueOf(msg.get(FixConstants.POSITION_REQUEST_TYPE));
		if (type == RequestType.SNAPSHOT) {
			send(session, account);
		} else if (type == RequestType.SLOW) {
			Timer timer = new Timer("PositionStream", true);
			streams.put(key, timer);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (session.isLoggedIn()) {
						send(session, account);
					} else {
						streams.remove(key, timer);
						cancel();
					}
				}
			}, 0, 1000);
		}
	}

	/** The positions of the account, when it is the user's. */
	private void send(ServerSession session, String account) {
		AccountPosition position = new AccountPosition(account, true);
		try {
			for (String line : Files.readAllLines(file)) {
				String[] f = line.trim().split("\\s+");
				if (f[0].equals(account) && account.equals(session.getUser().account)) {
					Contracts.Contract c = contracts.find(Integer.parseInt(f[1]));
					position.add(c.description, Double.parseDouble(f[2]), Double.parseDouble(f[3]), feed.last(c));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		session.send(position.toMessage());
	}
}
