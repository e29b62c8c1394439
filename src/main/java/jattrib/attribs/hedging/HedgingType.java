package jattrib.attribs.hedging;

import jclient.DialogHost;

import jfix.SecurityType;

/**
 * Which hedges an order allows.
 */
public class HedgingType {
	/** An option is hedged by its delta in its underlying. */
	public static boolean supportsDeltaHedge(DialogHost order) {
		return order.securityType() == SecurityType.OPTION;
	}
}
