package jcolumn;

import generictick.Ticker;

/**
 * A column whose values come from market data of these tickers.
 */
public interface TickerProvider {

	Ticker[] getTickers();
}
