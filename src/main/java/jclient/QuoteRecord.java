/*
 * Holds one quote, read from a FIX message when it is built and never changed after. Each has
 * method checks its price with isValidPrice, while each getter returns the raw number, so callers
 * check before they use a price. The close price has no such check.
 */
package jclient;

import jfix.FixConstants;
import jfix.FixMessage;

/**
 * A quote of a contract: bid, ask, last, close and a last override; a price the quote does
 * not have is 0.
 */
public class QuoteRecord extends RecordUpdate {

	private final double bid;
	private final double ask;
	private final double last;
	private final double close;
	private final double lastOverride;

	QuoteRecord(FixMessage msg) {
		bid = msg.getDouble(FixConstants.QUOTE_BID);
		ask = msg.getDouble(FixConstants.QUOTE_ASK);
		last = msg.getDouble(FixConstants.QUOTE_LAST);
		close = msg.getDouble(FixConstants.QUOTE_CLOSE);
		lastOverride = msg.getDouble(FixConstants.QUOTE_LAST_OVERRIDE);
	}

	public static boolean isValidPrice(double price) {
		// A price must be above zero and not Double.MAX_VALUE; 101.25 passes, while 0, -1 and
		// Double.MAX_VALUE fail.
		return price > 0 && price != Double.MAX_VALUE;
	}

	public boolean hasBid() {
		return isValidPrice(bid);
	}

	public double getBid() {
		return bid;
	}

	public boolean hasAsk() {
		return isValidPrice(ask);
	}

	public double getAsk() {
		return ask;
	}

	public boolean hasLast() {
		return isValidPrice(last);
	}

	public double getLast() {
		return last;
	}

	public double getClose() {
		return close;
	}

	public boolean hasLastOverride() {
		return isValidPrice(lastOverride);
	}

	public double getLastOverride() {
		return lastOverride;
	}
}
