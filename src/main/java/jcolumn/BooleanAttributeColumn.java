/*
 * Shows a BooleanAttribute as a column. getBooleanValue casts the row to LayoutRow and is true
 * only for Boolean.TRUE, so a null value reads false.
 */
package jcolumn;

import jattrib.BooleanAttribute;

import jclient.LayoutRow;

import trader.common.tag.TagInfo;

/**
 * A column of a yes/no field of the order.
 */
public class BooleanAttributeColumn extends AttributeColumn {
	public BooleanAttributeColumn(BooleanAttribute attribute, ColumnOptions options) {
		super(attribute, options);
	}

	public boolean getBooleanValue(Object row) {
		return Boolean.TRUE.equals(getValue((LayoutRow) row));
	}

	public TagInfo getLabelTag() {
		return ((BooleanAttribute) getAttribute()).getLabelTag();
	}
}
