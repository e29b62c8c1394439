/*
 * Stand-in for the historical market data server: a histogram of a contract's prices in ten
 * buckets, computed from the prices that the quote feed has served. A user without live data
 * (stubs/marketdata.txt) is told to wait and ask for delayed data, which is answered a second
 * later.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jfix.FixConstants;
import jfix.FixMessage;

class HistogramService {

	private static final int BUCKETS = 10;
	private final QuoteFeed feed;
	private final List<String> delayedUsers;
	private final Timer timer = new Timer("HistogramService", true);

	HistogramService(StubServer server, QuoteFeed feed) throws IOException {
		this.feed = feed;
		delayedUsers = Files.readAllLines(server.dataDir.resolve("marketdata.txt"));
		server.services.put(FixConstants.HISTOGRAM_QUERY, this::query);
	}

	private void query(ServerSession session, FixMessage msg) {
		FixMessage answer = new FixMessage(FixConstants.HISTOGRAM).set(FixConstants.REQUEST_ID, msg.get(FixConstants.REQUEST_ID));
		boolean delayed = "Y".equals(msg.get(FixConstants.QUERY_DELAYED));
		if (!delayed && delayedUsers.contains(session.getUser().name)) {
			session.send(answer.set(FixConstants.QUERY_ERROR, 354).set(FixConstants.PLEASE_WAIT, "Y")
					.set(FixConstants.TEXT, "No live market data: delayed data follows"));
			return;
		}
		List<Double> prices = feed.served(msg.getInt(FixConstants.CONTRACT_ID));
		if (prices.isEmpty()) {
			answer.set(FixConstants.QUERY_ERROR, 162).set(FixConstants.TEXT, "No prices of the contract yet");
		}
		double min = prices.stream().mapToDouble(Double::doubleValue).min().orElse(0);
		double width = (prices.stream().mapToDouble(Double::doubleValue).max().orElse(0) - min) / BUCKETS;
		int[] counts = new int[width == 0 ? 1 : BUCKETS];
		for (double p : prices) {
			counts[width == 0 ? 0 : Math.min(BUCKETS - 1, (int) ((p - min) / width))]++;
		}
		for (int i = 0; i < counts.length && !prices.isEmpty(); i++) {
			answer.set(FixConstants.BUCKET_PRICE, Math.round((min + i * width) * 10000) / 10000.0).set(FixConstants.BUCKET_COUNT, counts[i]);
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				session.send(answer);
			}
		}, delayed ? 1000 : 0);
	}
}
