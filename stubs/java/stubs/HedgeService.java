/*
 * Stand-in for the server's hedging service: answers the hedge order of an order a moment later,
 * its contract and size computed from the order and the contracts' data (stubs/contracts.txt),
 * with the benchmark, betas, pairs and volatility of stubs/hedging.txt. A delta hedge trades an
 * option's underlying by the option's delta (Black-Scholes), a beta hedge the benchmark by the
 * stock's beta, a pair hedge the paired stock for the same value, an FX hedge the order's currency.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jfix.FixConstants;
import jfix.FixMessage;
import jfix.FixOrder;

class HedgeService {
	private final Contracts contracts;
	private final Map<String, String[]> facts = new HashMap<>();
	private final Timer timer = new Timer("HedgeService", true);

	HedgeService(Path dataDir) throws IOException {
		contracts = new Contracts(dataDir.resolve("contracts.txt"));
		for (String line : Files.readAllLines(dataDir.resolve("hedging.txt")))
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] f = line.trim().split("\\s+");
				facts.put(f[0].equals("beta") || f[0].equals("pair") ? f[0] + " " + f[1] : f[0], f);
			}
	}

	void register(StubServer server) {
		server.services.put(FixConstants.HEDGE_REQUEST, this::onRequest);
	}

	private void onRequest(ServerSession session, FixMessage m) {
		FixMessage answer = answer(m);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				session.send(answer);
			}
		}, 300);
	}

	private FixMessage answer(FixMessage m) {
		FixOrder order = new FixOrder();
		order.read(m);
		Contracts.Contract c = find(order, order.getLimitPrice());
		double price = order.getLimitPrice() != Double.MAX_VALUE ? order.getLimitPrice() : c == null ? 0 : c.price;
		double value = order.getQuantity() * price * order.getMultiplier();
		boolean buy = order.getSide() == FixOrder.BUY;
		String[] contract;
		double size;
		switch (m.get(FixConstants.HEDGE_TYPE)) {
		case "DELTA":
			Contracts.Contract underlying = c == null || c.underlying.isEmpty() ? null : contracts.find(Integer.parseInt(c.underlying));
			double delta = underlying == null ? 0 : delta(c, underlying.price);
			contract = new String[] { underlying == null ? order.getSymbol() : underlying.symbol, "STK", "SMART", order.getCurrency() };
			size = delta * order.getQuantity() * order.getMultiplier();
			break;
		case "FX":
			contract = new String[] { order.getCurrency(), "CASH", "IDEALPRO", "USD" };
			size = "USD".equals(order.getCurrency()) ? 0 : value;
			break;
		case "PAIR":
			String[] pair = facts.get("pair " + order.getSymbol());
			Contracts.Contract other = pair == null ? null : find(pair[2], "STK", order.getCurrency());
			contract = new String[] { pair == null ? order.getSymbol() : pair[2], "STK", "SMART", order.getCurrency() };
			size = other == null ? 0 : value / other.price;
			break;
		default:
			String[] bench = facts.get("benchmark");
			String[] beta = facts.get("beta " + order.getSymbol());
			contract = new String[] { bench[1], bench[2], bench[3], bench[4] };
			size = (beta == null ? 1 : Double.parseDouble(beta[2])) * value / Double.parseDouble(bench[5]);
		}
		// the hedge takes the other side of the exposure: a bought call (delta above 0) sells its underlying
		boolean sell = buy == size >= 0;
		return new FixMessage(FixConstants.HEDGE_ANSWER).set(FixConstants.REQUEST_ID, m.get(FixConstants.REQUEST_ID))
				.set(FixConstants.CONTRACT_SYMBOL, contract[0]).set(FixConstants.CONTRACT_TYPE, contract[1])
				.set(FixConstants.CONTRACT_EXCHANGE, contract[2]).set(FixConstants.CONTRACT_CURRENCY, contract[3])
				.set(FixConstants.MULTIPLIER, 1).set(FixConstants.SIDE, sell ? FixOrder.SELL : FixOrder.BUY)
				.set(FixConstants.ORDER_QTY, Math.round(Math.abs(size))).set(FixConstants.ORD_TYPE, "1");
	}

	/** The order's contract: of its symbol, type and currency, the one whose price is nearest the order's. */
	private Contracts.Contract find(FixOrder order, double price) {
		Contracts.Contract best = null;
		for (Contracts.Contract c : contracts.contracts)
			if (c.symbol.equals(order.getSymbol()) && c.type.equals(order.getSecType()) && c.currency.equals(order.getCurrency())
					&& (best == null || Math.abs(c.price - price) < Math.abs(best.price - price)))
				best = c;
		return best;
	}

	private Contracts.Contract find(String symbol, String type, String currency) {
		for (Contracts.Contract c : contracts.contracts)
			if (c.symbol.equals(symbol) && c.type.equals(type) && c.currency.equals(currency))
				return c;
		return null;
	}

	/** The Black-Scholes delta of the option at the underlying's price, without rates. */
	private double delta(Contracts.Contract option, double spot) {
		double years = Math.max(1, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(option.expiry, DateTimeFormatter.BASIC_ISO_DATE))) / 365.0;
		double vol = Double.parseDouble(facts.get("volatility")[1]);
		double d1 = (Math.log(spot / Double.parseDouble(option.strike)) + vol * vol / 2 * years) / (vol * Math.sqrt(years));
		double n = normal(d1);
		return "C".equals(option.right) ? n : n - 1;
	}

	/** The standard normal distribution (Abramowitz and Stegun 26.2.17). */
	private static double normal(double x) {
		double t = 1 / (1 + 0.2316419 * Math.abs(x));
		double p = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
				* t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		return x >= 0 ? 1 - p : p;
	}
}
