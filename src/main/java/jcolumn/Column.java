package jcolumn;

import jtable.basic.CellValue;

/**
 * A column of a table layout: its id and tag (the field it shows), name and widths.
 */
public class Column {
	private int id;
	private final int tag;
	private final String name;
	private int width;
	private int defaultWidth = 75;

	public Column(int id, String name) {
		this.id = id;
		this.tag = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	/** Columns without a fixed place come in the order of their ids. */
	public int getOrderIndex() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public void setDefaultWidth(int width) {
		defaultWidth = width;
	}

	public int getPreferredWidth() {
		return defaultWidth;
	}

	public String format(CellValue value) {
		Object v = value.value();
		return v == null ? "" : v instanceof Double ? String.format("%.2f", v) : v.toString();
	}

	public boolean isRightAligned() {
		return false;
	}

	@Override
	public String toString() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}
}
