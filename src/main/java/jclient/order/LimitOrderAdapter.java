package jclient.order;

import jclient.DialogHost;
import jclient.OrderCondition;

/**
 * An attached order of the parent with a limit price: its profit taker, or a stop limit.
 */
public class LimitOrderAdapter extends BracketFilter implements OrderCondition {
	public LimitOrderAdapter(DialogHost parent) {
		super(parent);
	}

	@Override
	boolean accepts(DialogHost order) {
		return order.getOrderType().hasLimitPrice();
	}

	@Override
	public boolean matches(DialogHost order) {
		return accept(order);
	}
}
