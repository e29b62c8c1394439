package jclient.order;

import jclient.DialogHost;

/**
 * A stop order of the parent's bracket.
 */
public class StopLossFilter extends BracketFilter {
	public StopLossFilter(DialogHost parent) {
		super(parent);
	}

	@Override
	boolean accepts(DialogHost order) {
		return order.getOrderType().hasStopPrice();
	}
}
