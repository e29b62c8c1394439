package jcolumn.quotedetails;

import jclient.LayoutRow;

import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * The contract of the order, as the quote details name it.
 */
public class QuoteDetailsColumn extends OrderColumn {
	public QuoteDetailsColumn() {
		super(3100, Language.getString("Contract"));
	}

	@Override
	public Object getValue(LayoutRow row) {
		// attached orders under their parent
		return (row.getHost().getParentOrder() == null ? "" : "\u2514 ") + row.getHost().getSymbol() + " " + row.getHost().getSecType();
	}
}
