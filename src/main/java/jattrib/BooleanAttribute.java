package jattrib;

import trader.common.tag.TagInfo;

/**
 * A yes/no field of an order, shown with its label.
 */
public class BooleanAttribute extends Attribute {
	public BooleanAttribute(int tagCode, String key) {
		super(tagCode, key, Boolean.class);
	}

	public TagInfo getLabelTag() {
		return getTag();
	}
}
