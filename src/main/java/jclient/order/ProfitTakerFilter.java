package jclient.order;

import jclient.DialogHost;

/**
 * A limit order of the parent's bracket.
 */
public class ProfitTakerFilter extends BracketFilter {
	public ProfitTakerFilter(DialogHost parent) {
		super(parent);
	}

	@Override
	boolean accepts(DialogHost order) {
		return order.getOrderType().hasLimitPrice() && !order.getOrderType().hasStopPrice();
	}
}
