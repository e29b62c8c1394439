package jclient.order;

import jclient.DialogHost;
import jclient.OrderFilter;

/**
 * The orders of a parent's bracket: on its contract, on the other side, of no group.
 */
abstract class BracketFilter implements OrderFilter {
	private final DialogHost parent;

	BracketFilter(DialogHost parent) {
		this.parent = parent;
	}

	@Override
	public boolean accept(DialogHost order) {
		return order.groupName() == null && order.getSide() != parent.getSide() && parent.getSymbol().equals(order.getSymbol())
				&& parent.getSecType().equals(order.getSecType()) && accepts(order);
	}

	abstract boolean accepts(DialogHost order);
}
