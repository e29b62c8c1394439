/*
 * Keeps, per parent order, three lists: attached orders offered with it, added orders, and
 * excluded orders, from which it works out the orders that go with the parent. The attach, add and
 * exclude methods skip duplicates, and attach also makes the order a child of the parent. The
 * selected() method builds a fresh list on each call: added orders, then attached orders of the
 * parent's group, minus excluded ones. The template methods always report none. Group names come
 * from one static counter shared by all parents.
 */
package jclient.order;

import java.util.ArrayList;
import java.util.List;

import jclient.DialogHost;
import jclient.OrderFilter;

import jibtypes.AttachedOrderStrategy;

/**
 * The attached orders of a parent: those offered with it (attached), of which the added ones and
 * those of its group go with it, unless excluded. The program has no order templates.
 */
public class AttachedOrders {
	/**
	 * Accepts an order whose attached-order strategy is HEDGE.
	 */
	public static final OrderFilter HEDGE_FILTER = o -> AttachedOrderStrategy.getStrategy(o) == AttachedOrderStrategy.HEDGE;
	/**
	 * Incremented before use, so the first group name ends in " group 1".
	 */
	private static int groups;
	private final DialogHost parent;
	private final List<DialogHost> attached = new ArrayList<>();
	private final List<DialogHost> added = new ArrayList<>();
	private final List<DialogHost> excluded = new ArrayList<>();

	public AttachedOrders(DialogHost parent) {
		this.parent = parent;
	}

	public void add(DialogHost order) {
		if (!added.contains(order))
			added.add(order);
	}

	public void attach(DialogHost order) {
		if (!attached.contains(order))
			attached.add(order);
		// Runs even when the order was already attached.
		order.setParent(parent);
	}

	public void include(DialogHost order) {
		excluded.remove(order);
	}

	public void exclude(DialogHost order) {
		if (!excluded.contains(order))
			excluded.add(order);
	}

	public void remove(DialogHost order) {
		added.remove(order);
	}

	public void detach(DialogHost order) {
		attached.remove(order);
	}

	/**
	 * Checks only added orders, while containsAny checks only attached ones.
	 */
	public boolean containsMatch(OrderMatcher matcher) {
		return added.stream().anyMatch(matcher::matches);
	}

	public boolean containsAny(OrderFilter filter) {
		return attached.stream().anyMatch(filter::accept);
	}

	public int attachedCount() {
		return attached.size();
	}

	public DialogHost attachedAt(int index) {
		return attached.get(index);
	}

	public boolean ignoreTemplates() {
		return true;
	}

	public int templateCount() {
		return 0;
	}

	public DialogHost templateAt(int index) {
		throw new IndexOutOfBoundsException(index);
	}

	public boolean ignoreSelection() {
		return false;
	}

	/**
	 * Both this and selectedAt rebuild the list on every call.
	 */
	public int selectedCount() {
		return selected().size();
	}

	public DialogHost selectedAt(int index) {
		return selected().get(index);
	}

	/** The orders that go with the parent. */
	public List<DialogHost> selected() {
		List<DialogHost> selected = new ArrayList<>(added);
		// Attached orders join only by group, while added orders join whatever their group.
		for (DialogHost o : attached)
			if (belongsToGroup(parent, o) && !selected.contains(o))
				selected.add(o);
		// Exclusion overrides both added and group membership.
		selected.removeAll(excluded);
		return selected;
	}

	public static boolean belongsToGroup(DialogHost parent, DialogHost order) {
		// A parent with no group name matches nothing, not even orders whose group name is also
		// null.
		return parent.groupName() != null && parent.groupName().equals(order.groupName());
	}

	public static String newGroupName(DialogHost parent) {
		// For a parent with symbol "ABC", the first call in the program gives "ABC group 1" and
		// the next "ABC group 2".
		return parent.getSymbol() + " group " + ++groups;
	}
}
