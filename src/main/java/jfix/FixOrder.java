/*
 * Holds an order's fields and converts them to an outgoing message with toMessage, and back from
 * an incoming one with read. Double.MAX_VALUE for limitPrice and auxPrice, Integer.MAX_VALUE for
 * displaySize, and an orderId of 0 or less all stand for unset and are left out of the message.
 * read restores the same marks when those fields are absent. Extra parameters travel as repeated
 * 6205 fields of tag=value, kept in insertion order.
 */
package jfix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

import jibtypes.OrderType;

/**
 * An order as it goes over the wire: its contract, side, size, type, prices and
 * additional parameters (tag=value of 6205).
 */
public class FixOrder extends Observable {

	public static final char BUY = 'B';
	public static final char SELL = 'S';

	/**
	 * Sent only when above 0; read sets it to 0 when the field is absent.
	 */
	protected int orderId;
	protected int requestId;
	protected String account;
	protected String symbol;
	/**
	 * These are defaults for a new order; read overwrites them with null when their field is
	 * absent.
	 */
	protected String secType = "STK";
	protected String exchange = "SMART";
	protected String currency = "USD";
	protected double multiplier = 1;
	protected char side = BUY;
	protected int quantity;
	protected OrderType orderType = OrderType.LIMIT;
	protected double limitPrice = Double.MAX_VALUE;
	protected double auxPrice = Double.MAX_VALUE;
	protected boolean hidden;
	protected int displaySize = Integer.MAX_VALUE;
	/**
	 * LinkedHashMap keeps insertion order, so parameters go out in the order they were put.
	 * getParameters hands out this same map.
	 */
	protected final Map<Integer, String> parameters = new LinkedHashMap<>();

	public FixMessage toMessage(String type) {
		// side is boxed to Character, so BUY goes out as 54=B.
		FixMessage m = new FixMessage(type).set(FixConstants.ORDER_ID, orderId > 0 ? orderId : null)
				.set(FixConstants.CL_ORD_ID, requestId).set(FixConstants.ACCOUNT, account)
				.set(FixConstants.CONTRACT_SYMBOL, symbol).set(FixConstants.CONTRACT_TYPE, secType)
				.set(FixConstants.CONTRACT_EXCHANGE, exchange).set(FixConstants.CONTRACT_CURRENCY, currency)
				.set(FixConstants.MULTIPLIER, multiplier).set(FixConstants.SIDE, side)
				.set(FixConstants.ORDER_QTY, quantity).set(FixConstants.ORD_TYPE, orderType.code())
				.set(FixConstants.PRICE, limitPrice != Double.MAX_VALUE ? limitPrice : null)
				.set(FixConstants.STOP_PX, auxPrice != Double.MAX_VALUE ? auxPrice : null)
				.set(FixConstants.HIDDEN, hidden ? "Y" : null)
				.set(FixConstants.DISPLAY_SIZE, displaySize != Integer.MAX_VALUE ? displaySize : null);
		// Writes one field per entry: tag 6210 with value X gives 6205=6210=X.
		parameters.forEach((tag, value) -> m.set(FixConstants.PARAMETER, tag + "=" + value));
		return m;
	}

	public void read(FixMessage m) {
		orderId = m.getInt(FixConstants.ORDER_ID);
		requestId = m.getInt(FixConstants.CL_ORD_ID);
		account = m.get(FixConstants.ACCOUNT);
		symbol = m.get(FixConstants.CONTRACT_SYMBOL);
		secType = m.get(FixConstants.CONTRACT_TYPE);
		exchange = m.get(FixConstants.CONTRACT_EXCHANGE);
		currency = m.get(FixConstants.CONTRACT_CURRENCY);
		// An absent multiplier becomes 0, not the default 1.
		multiplier = m.getDouble(FixConstants.MULTIPLIER);
		// The SIDE field must be present and non-empty, or this line throws; only its first
		// character is kept.
		side = m.get(FixConstants.SIDE).charAt(0);
		quantity = m.getInt(FixConstants.ORDER_QTY);
		orderType = OrderType.of(m.get(FixConstants.ORD_TYPE));
		// Presence is checked first, so an absent price keeps the unset mark instead of
		// getDouble's 0.
		limitPrice = m.get(FixConstants.PRICE) != null ? m.getDouble(FixConstants.PRICE) : Double.MAX_VALUE;
		auxPrice = m.get(FixConstants.STOP_PX) != null ? m.getDouble(FixConstants.STOP_PX) : Double.MAX_VALUE;
		hidden = "Y".equals(m.get(FixConstants.HIDDEN));
		displaySize = m.get(FixConstants.DISPLAY_SIZE) != null ? m.getInt(FixConstants.DISPLAY_SIZE) : Integer.MAX_VALUE;
		// Splits each parameter at its first '=', so 6210=A=B gives tag 6210 and value A=B.
		// Entries go into the existing map without clearing it, and a repeated tag keeps its last
		// value. A parameter without '=' or with a non-numeric tag throws.
		for (String p : m.getAll(FixConstants.PARAMETER))
			parameters.put(Integer.valueOf(p.substring(0, p.indexOf('='))), p.substring(p.indexOf('=') + 1));
	}

	public int getOrderId() {
		return orderId;
	}

	public int getRequestId() {
		return requestId;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getSecType() {
		return secType;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public char getSide() {
		return side;
	}

	public int getQuantity() {
		return quantity;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getAuxPrice() {
		return auxPrice;
	}

	public boolean isHidden() {
		return hidden;
	}

	public int getDisplaySize() {
		return displaySize;
	}

	public Map<Integer, String> getParameters() {
		return parameters;
	}
}
