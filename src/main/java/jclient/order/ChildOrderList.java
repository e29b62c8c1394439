package jclient.order;

import java.util.ArrayList;
import java.util.List;

import jclient.DialogHost;

/**
 * The child orders of a parent: the orders made for it, which are offered with it once attached.
 */
public class ChildOrderList {
	/** Rules on an order's children. */
	public static class Rules {
		public static boolean hasChildren(DialogHost order) {
			return !order.getChildOrders().children.isEmpty();
		}
	}

	private final DialogHost parent;
	private final List<DialogHost> children = new ArrayList<>();

	public ChildOrderList(DialogHost parent) {
		this.parent = parent;
	}

	public void add(DialogHost order) {
		if (!children.contains(order))
			children.add(order);
		order.setParent(parent);
	}

	public void attach(DialogHost order) {
		parent.attachedOrders().attach(order);
	}

	/** The children follow their parent's contract. */
	public void update(DialogHost parent) {
		for (DialogHost child : children)
			child.setProduct(parent.getProduct());
	}
}
