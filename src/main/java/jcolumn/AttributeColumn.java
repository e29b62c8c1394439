package jcolumn;

import jattrib.Attribute;

import jclient.LayoutRow;

import ji18n.Language;

import jtable.basic.TableConfig;

import jutils.Log;

/**
 * A column of one field of the order, editable while the order may be edited.
 */
public class AttributeColumn extends OrderColumn {
	private final Attribute attribute;
	private final ColumnOptions options;

	public AttributeColumn(Attribute attribute, ColumnOptions options, Object... choices) {
		super(attribute.getTagCode(), attribute.getTag().getText(), choices);
		this.attribute = attribute;
		this.options = options;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public ColumnOptions getOptions() {
		return options;
	}

	@Override
	public Object getValue(LayoutRow row) {
		return attribute.getValue(row.getHost());
	}

	@Override
	public void setValue(TableConfig config, LayoutRow row, Object value) {
		try {
			attribute.setValue(row.getHost(), value);
		} catch (NumberFormatException e) {
			// a text that is not a number leaves the field as it was
			Log.warn("Not a number: " + value);
		}
		row.getHost().fireUpdate();
	}

	@Override
	public boolean isEditable(TableConfig config, LayoutRow row) {
		return row.getHost().allowsEditing();
	}

	@Override
	public boolean isRightAligned() {
		return Number.class.isAssignableFrom(attribute.getType());
	}

	@Override
	public String getTooltip(LayoutRow row) {
		String key = attribute.getTag().getKey() + "_tip";
		String tip = Language.getString(key);
		return tip.equals(key) ? null : tip;
	}
}
