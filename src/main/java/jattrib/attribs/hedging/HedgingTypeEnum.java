package jattrib.attribs.hedging;

/**
 * How an order is hedged: by the option's delta in its underlying, its currency, its beta to the
 * market, or its pair.
 */
public enum HedgingTypeEnum {
	DELTA, FX, BETA, PAIR
}
