package jclient.order;

import jclient.DialogHost;

import jibtypes.AttachedOrderStrategy;

/**
 * Matches the order itself, or an order playing the same part for the parent: a parent takes one
 * profit taker, one stop loss and one hedge.
 */
public class OrderMatcher {
	private final DialogHost order;

	public OrderMatcher(DialogHost order) {
		this.order = order;
	}

	public boolean matches(DialogHost other) {
		AttachedOrderStrategy strategy = AttachedOrderStrategy.getStrategy(order);
		return other == order || strategy != null && strategy == AttachedOrderStrategy.getStrategy(other);
	}
}
