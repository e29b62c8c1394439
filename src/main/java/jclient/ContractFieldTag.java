package jclient;

import java.text.DecimalFormat;

import jcolumn.style.DecoratedValue;
import jcolumn.style.DecorationStyle;

/**
 * The fields that describe a contract, in the order in which they are written.
 */
public enum ContractFieldTag {
	SYMBOL, LISTING_EXCHANGE, EXPIRY, STRIKE, RIGHT;

	String text(OrderRecord r) {
		switch (this) {
		case SYMBOL:
			return r.getSymbol();
		case LISTING_EXCHANGE:
			return r.getExchange();
		case EXPIRY:
			return r.getExpiry();
		case STRIKE:
			return r.getStrike() == 0 ? "" : new DecimalFormat("0.####").format(r.getStrike());
		default:
			return r.getRight() == null ? "" : String.valueOf(r.getRight().code());
		}
	}

	/** The field of the contract as a value to show; null when the contract has none. */
	public DecoratedValue styleDecoratedValue(OrderRecord r) {
		String text = text(r);
		return text.isEmpty() ? null : DecorationStyle.NORMAL.styleNotation(text);
	}
}
