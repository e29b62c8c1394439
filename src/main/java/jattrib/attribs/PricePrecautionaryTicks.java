package jattrib.attribs;

import jattrib.Attribute;

/**
 * The most ticks the price may lie off the market.
 */
public class PricePrecautionaryTicks extends Attribute {
	public static final PricePrecautionaryTicks INSTANCE = new PricePrecautionaryTicks();

	private PricePrecautionaryTicks() {
		super(3372, "Precautionary_Num_Ticks", Integer.class);
	}
}
