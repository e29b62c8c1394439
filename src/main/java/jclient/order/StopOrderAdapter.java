package jclient.order;

import jclient.DialogHost;
import jclient.OrderCondition;

/**
 * An attached stop order of the parent: its stop loss.
 */
public class StopOrderAdapter extends StopLossFilter implements OrderCondition {
	public StopOrderAdapter(DialogHost parent) {
		super(parent);
	}

	@Override
	public boolean matches(DialogHost order) {
		return accept(order);
	}
}
