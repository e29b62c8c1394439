/*
 * Stand-in for the trading server's order service: it gives each new order an id
 * and acknowledges it, acknowledges modifications, confirms cancels, rejects an
 * order whose fields fail its check with the reason, and answers the margin of an
 * order from its size, price, multiplier and the rate of its security type in
 * stubs/margin.txt. An order sent with its parent (attached) is linked to the parent's id.
 */
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jfix.FixConstants;
import jfix.FixMessage;
import jfix.FixOrder;

class OrderService {
	private final Map<String, Double> rates = new HashMap<>();
	private final AtomicInteger nextId = new AtomicInteger();
	/** The live orders by id, with their account. */
	private final Map<Integer, String> orders = new ConcurrentHashMap<>();
	/** The ids of the live orders by account and the CL_ORD_ID they came with. */
	private final Map<String, Integer> byRequest = new ConcurrentHashMap<>();

	OrderService(Path dataDir) throws IOException {
		for (String line : Files.readAllLines(dataDir.resolve("margin.txt")))
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] f = line.trim().split("\\s+");
				rates.put(f[0], Double.valueOf(f[1]));
			}
	}

	void register(StubServer server) {
		server.services.put(FixConstants.NEW_ORDER, this::onNew);
		server.services.put(FixConstants.MODIFY_ORDER, this::onModify);
		server.services.put(FixConstants.CANCEL_ORDER, this::onCancel);
		server.services.put(FixConstants.MARGIN_CHECK, this::onMargin);
	}

	private void onNew(ServerSession session, FixMessage m) {
		FixOrder order = read(m);
		int id = nextId.incrementAndGet();
		String reason = check(order);
		String account = session.getUser().account;
		Integer parent = m.get(FixConstants.PARENT_REQUEST_ID) == null ? null : byRequest.get(account + ":" + m.get(FixConstants.PARENT_REQUEST_ID));
		if (reason == null && m.get(FixConstants.PARENT_REQUEST_ID) != null && parent == null)
			reason = "Unknown parent order";
		if (reason == null) {
			orders.put(id, account);
			byRequest.put(account + ":" + order.getRequestId(), id);
		}
		session.send(report(id, order, reason == null ? "0" : "8", reason).set(FixConstants.PARENT_ORDER_ID, parent));
	}

	private void onModify(ServerSession session, FixMessage m) {
		FixOrder order = read(m);
		String reason = orders.containsKey(order.getOrderId()) ? check(order) : "Unknown order";
		session.send(report(order.getOrderId(), order, reason == null ? "5" : "8", reason));
	}

	private void onCancel(ServerSession session, FixMessage m) {
		FixOrder order = read(m);
		StubServer.log("cancel of order " + order.getOrderId() + " from " + m.get(FixConstants.CANCEL_SOURCE));
		boolean known = orders.remove(order.getOrderId()) != null;
		session.send(report(order.getOrderId(), order, known ? "4" : "8", known ? null : "Unknown order"));
	}

	private void onMargin(ServerSession session, FixMessage m) {
		FixOrder order = read(m);
		double price = order.getLimitPrice() != Double.MAX_VALUE ? order.getLimitPrice() : order.getAuxPrice() != Double.MAX_VALUE ? order.getAuxPrice() : 0;
		double margin = order.getQuantity() * price * order.getMultiplier() * rates.getOrDefault(order.getSecType(), 1.0);
		session.send(new FixMessage(FixConstants.MARGIN_ANSWER).set(FixConstants.CL_ORD_ID, order.getRequestId()).set(FixConstants.MARGIN, margin));
	}

	/** The reason to reject the order, or null when its fields pass. */
	private String check(FixOrder order) {
		if (order.getSymbol() == null || !order.getSymbol().matches("[A-Z][A-Z0-9.]*"))
			return "Invalid symbol";
		if (!rates.containsKey(order.getSecType()))
			return "Unsupported security type " + order.getSecType();
		if (order.getQuantity() <= 0)
			return "Invalid quantity";
		if (order.getOrderType().hasLimitPrice() && (order.getLimitPrice() == Double.MAX_VALUE || order.getLimitPrice() <= 0))
			return "Missing limit price";
		if (order.getOrderType().hasStopPrice() && (order.getAuxPrice() == Double.MAX_VALUE || order.getAuxPrice() <= 0))
			return "Missing stop price";
		return null;
	}

	private static FixOrder read(FixMessage m) {
		FixOrder order = new FixOrder();
		order.read(m);
		return order;
	}

	private static FixMessage report(int id, FixOrder order, String status, String reason) {
		return new FixMessage(FixConstants.EXECUTION_REPORT).set(FixConstants.ORDER_ID, id).set(FixConstants.CL_ORD_ID, order.getRequestId())
				.set(FixConstants.ORD_STATUS, status).set(FixConstants.TEXT, reason);
	}
}
