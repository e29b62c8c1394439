package jattrib.attribs.pricecap;

import jattrib.BooleanAttribute;

/**
 * An order exempt from the price cap check.
 */
public class BypassPriceCap extends BooleanAttribute {
	public static final BypassPriceCap INSTANCE = new BypassPriceCap();

	private BypassPriceCap() {
		super(3562, "Bypass_price_cap");
	}
}
