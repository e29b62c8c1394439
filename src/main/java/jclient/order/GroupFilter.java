/*
 * Accepts an order that shares the parent's non-null group name, by delegating to
 * AttachedOrders.belongsToGroup.
 */
package jclient.order;

import jclient.DialogHost;
import jclient.OrderFilter;

/**
 * An order of the parent's group.
 */
public class GroupFilter implements OrderFilter {
	private final DialogHost parent;

	public GroupFilter(DialogHost parent) {
		this.parent = parent;
	}

	@Override
	public boolean accept(DialogHost order) {
		return AttachedOrders.belongsToGroup(parent, order);
	}
}
