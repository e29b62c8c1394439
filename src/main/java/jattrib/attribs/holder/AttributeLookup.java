package jattrib.attribs.holder;

import jattrib.Attributes;

import jclient.DialogHost;

/**
 * Finds the values of an order's attributes.
 */
public class AttributeLookup {
	/** The order's size, as its attributes hold it; null while it has none. */
	public static Object find(DialogHost order, DialogHost attributes) {
		return attributes.getQuantity() > 0 ? Attributes.QUANTITY.getValue(order) : null;
	}
}
