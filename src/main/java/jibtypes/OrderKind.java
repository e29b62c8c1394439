package jibtypes;

import jclient.DialogHost;

/**
 * How an order is priced, as the flow line shows it.
 */
public enum OrderKind {
	LIMIT, MARKET, STOP, STOP_LIMIT, RELATIVE, PEGGED, SCALE, MARKET_ON_CLOSE;

	public static OrderKind of(OrderType type) {
		switch (type) {
		case MARKET:
			return MARKET;
		case STOP:
		case TRAILING:
			return STOP;
		case STOP_LIMIT:
			return STOP_LIMIT;
		default:
			return LIMIT;
		}
	}

	/** An order with conditions shows CONDITION in its price cell; these orders carry none. */
	public boolean hasCondition(DialogHost order) {
		return false;
	}

	public boolean hasPriceFields() {
		return this != MARKET_ON_CLOSE;
	}
}
