package jcolumn;

import generictick.Ticker;

/**
 * A group of tickers that counts only while it is active.
 */
public interface TickerGroup {

	boolean isActive();

	Ticker[] getTickers();
}
