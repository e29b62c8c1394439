package jattrib.attribs;

import jattrib.BooleanAttribute;

import jclient.DialogHost;

/**
 * A hidden order: its size is not shown in the market.
 */
public class Hidden extends BooleanAttribute {
	public static final Hidden INSTANCE = new Hidden();

	private Hidden() {
		super(3560, "Hidden");
	}

	@Override
	public Object getValue(DialogHost order) {
		return order.isHidden();
	}

	@Override
	public void setValue(DialogHost order, Object value) {
		order.setHidden(Boolean.TRUE.equals(value));
	}
}
