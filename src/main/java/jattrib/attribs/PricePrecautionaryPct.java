package jattrib.attribs;

import jattrib.Attribute;

/**
 * The most percent the price may lie off the market.
 */
public class PricePrecautionaryPct extends Attribute {
	public static final PricePrecautionaryPct INSTANCE = new PricePrecautionaryPct();

	private PricePrecautionaryPct() {
		super(3373, "Precautionary_Max_Change_Percent", Double.class);
	}
}
