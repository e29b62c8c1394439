/*
 * Stand-in for the market-data server: the quotes of the contracts each session subscribed,
 * every half second, moving by whole ticks from the contract's reference price, until the
 * session cancels them or ends.
 */
package stubs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.FixConstants;
import jfix.FixMessage;

class QuoteFeed {

	private final Contracts contracts;
	/** The subscriptions of each session: contract and exchange, by "conid@exchange". */
	private final Map<ServerSession, Map<String, String[]>> subscriptions = new ConcurrentHashMap<>();
	/** The last price of each contract, in ticks. */
	private final Map<Integer, Long> prices = new ConcurrentHashMap<>();
	private final Random random = new Random();

	QuoteFeed(Contracts contracts) {
		this.contracts = contracts;
		new Timer("QuoteFeed", true).schedule(new TimerTask() {
			@Override
			public void run() {
				tick();
			}
		}, 500, 500);
	}

	void subscribe(ServerSession session, FixMessage msg) {
		Contracts.Contract c = contracts.find(msg.getInt(FixConstants.CONTRACT_ID));
		if (c != null) {
			String exchange = msg.get(FixConstants.CONTRACT_EXCHANGE);
			subscriptions.computeIfAbsent(session, s -> new ConcurrentHashMap<>())
					.put(c.conid + "@" + exchange, new String[] { String.valueOf(c.conid), exchange });
			send(session, c, exchange);
		}
	}

	void cancel(ServerSession session, FixMessage msg) {
		Map<String, String[]> subs = subscriptions.get(session);
		if (subs != null) {
			subs.remove(msg.get(FixConstants.CONTRACT_ID) + "@" + msg.get(FixConstants.CONTRACT_EXCHANGE));
		}
	}

	/** Moves the price of each subscribed contract by up to two ticks, and sends the quotes. */
	private synchronized void tick() {
		subscriptions.keySet().removeIf(s -> !s.isLoggedIn());
		for (Integer conid : prices.keySet()) {
			prices.compute(conid, (k, p) -> Math.max(2, p + random.nextInt(5) - 2));
		}
		subscriptions.forEach((session, subs) -> subs.values().forEach(
				sub -> send(session, contracts.find(Integer.parseInt(sub[0])), sub[1])));
	}

	private void send(ServerSession session, Contracts.Contract c, String exchange) {
		BigDecimal tick = new BigDecimal(c.tick);
		long last = prices.computeIfAbsent(c.conid, k -> Math.round(c.price / tick.doubleValue()));
		served.computeIfAbsent(c.conid, k -> new CopyOnWriteArrayList<>()).add(tick.multiply(BigDecimal.valueOf(last)).doubleValue());
		session.send(new FixMessage(FixConstants.MARKET_DATA).set(FixConstants.CONTRACT_ID, c.conid)
				.set(FixConstants.CONTRACT_EXCHANGE, exchange)
				.set(FixConstants.QUOTE_BID, tick.multiply(BigDecimal.valueOf(last - 1)).toPlainString())
				.set(FixConstants.QUOTE_ASK, tick.multiply(BigDecimal.valueOf(last + 1)).toPlainString())
				.set(FixConstants.QUOTE_LAST, tick.multiply(BigDecimal.valueOf(last)).toPlainString())
				.set(FixConstants.QUOTE_CLOSE, c.price));
	}

	// the last prices served of each contract
	private final Map<Integer, List<Double>> served = new ConcurrentHashMap<>();

	List<Double> served(int conid) {
		List<Double> prices = List.copyOf(served.getOrDefault(conid, List.of()));
		return prices.subList(Math.max(0, prices.size() - 1000), prices.size());
	}

	// the last price of a contract, which then moves with the others
	double last(Contracts.Contract c) {
		BigDecimal tick = new BigDecimal(c.tick);
		return tick.multiply(BigDecimal.valueOf(prices.computeIfAbsent(c.conid, k -> Math.round(c.price / tick.doubleValue())))).doubleValue();
	}
}
