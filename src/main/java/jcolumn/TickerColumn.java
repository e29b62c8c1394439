/*
 * Presents a read-only column of a layout table as right-aligned plain text, with the shared
 * default renderer and no editor, icon, coloring or mouse handling. It orders rows for sorting
 * first by a number and then by a text. The comparator calls getNumericValue and getValue, which
 * here give Double.MAX_VALUE and null for each row, so all rows compare equal unless those methods
 * are overridden. The header shows headerText, and every cell's tooltip is tooltipText.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.LayoutRow;

import jcolumn.sort.SortableColumn;

import jtable.basic.ColumnMetric;
import jtable.basic.HeaderView;
import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.RowData;
import jtable.basic.RowKey;
import jtable.basic.TextRenderer;

/**
 * A column of a layout table that shows a value of each row (a LayoutRow): its number, or
 * Double.MAX_VALUE for none, and its value; rows sort by the number, then by the value's text.
 */
public class TickerColumn extends Column implements IColumn, SortableColumn {

	/**
	 * Returned by both getDisplayName and getHeaderText; the constructor leaves it null.
	 */
	protected String headerText;
	/**
	 * Returned as the tooltip of every cell, whatever the row, value or mouse position, and also
	 * as the display config.
	 */
	protected String tooltipText;
	private AppContext context;

	/**
	 * Passes the id with a null second argument to Column; group and kind are not kept.
	 */
	public TickerColumn(int id, int group, ColumnKind kind) {
		super(id, null);
	}

	public String getDisplayName() {
		return headerText;
	}

	/**
	 * Ignores the table and uses the width that Column holds.
	 */
	public int preferredWidth(JTable table) {
		return getPreferredWidth();
	}

	/** Joins the column to the program and its layout, under the id. */
	public void configure(AppContext context, Layout layout, int id) {
		this.context = context;
		setId(id);
	}

	public boolean isEditable(RowKey key, Object value) {
		return false;
	}

	public Object getColoringRule(LayoutRow row) {
		return null;
	}

	public TableCellRenderer getRenderer(RowKey key) {
		return TextRenderer.DEFAULT;
	}

	public String getTooltipAt(RowKey key, Object value, MouseEvent event) {
		return tooltipText;
	}

	public Integer getPropertyId() {
		return getId();
	}

	public MetricRange getMetricRange() {
		return MetricRange.NUMERIC;
	}

	/**
	 * Double.MAX_VALUE marks a row with no number; in an ascending sort such rows come after every
	 * row that has one.
	 */
	public double getNumericValue(LayoutRow row) {
		return Double.MAX_VALUE;
	}

	public Object getValue(LayoutRow row) {
		return null;
	}

	public Object getDisplayConfig() {
		return tooltipText;
	}

	@Override
	public String getHeaderText() {
		return headerText;
	}

	/**
	 * Rounds to two decimals in the default locale: 3.14159 gives 3.14, and 1234.5 gives 1234.50.
	 */
	public String format(double value) {
		return String.format("%.2f", value);
	}

	@Override
	public int compare(Object a, Object b) {
		// Compares the numbers first. Double.compare puts -0.0 before 0.0 and NaN after
		// Double.MAX_VALUE. Both arguments must be LayoutRow, or the cast throws
		// ClassCastException.
		int c = Double.compare(getNumericValue((LayoutRow) a), getNumericValue((LayoutRow) b));
		// Ties fall back to the text of getValue, and String.valueOf turns null into "null", so
		// two null values compare equal. Example: two rows with number 2.0 and values AAPL and IBM
		// give a negative result, so AAPL comes first.
		return c != 0 ? c : String.valueOf(getValue((LayoutRow) a)).compareTo(String.valueOf(getValue((LayoutRow) b)));
	}

	@Override
	public TableCellRenderer getHeaderRenderer() {
		return null;
	}

	// IColumn: plain text, nothing to edit, no mouse handling
	@Override public int getAlignment() { return SwingConstants.RIGHT; }
	@Override public ImageIcon getIcon() { return null; }
	@Override public CellColoringRule getColoringRule(Object value) { return null; }
	@Override public void onCellClick(RowData item, Object value, MouseEvent e) {}
	@Override public void onCellPress(RowData item, Object value, MouseEvent e) {}
	@Override public void onCellRelease(RowData item, Object value, MouseEvent e) {}
	@Override public void onHeaderClick(HeaderView header, RowData item, Object value, MouseEvent e) {}
	@Override public void onHeaderPress(HeaderView header, RowData item, Object value, MouseEvent e) {}
	@Override public void onCellDrag(RowData item, Object value, MouseEvent e) {}
	@Override public void onCellEnter(RowData item, Object value, MouseEvent e) {}
	@Override public void onHeaderEvent(HeaderView header, MouseEvent e) {}
	/**
	 * Gives the same text as getTooltipAt for any row.
	 */
	@Override public String getTooltip(RowData item) { return tooltipText; }
	@Override public String getTooltipAt(RowData item, Object value, MouseEvent e) { return tooltipText; }
	@Override public TableCellRenderer getRenderer(RowData item) { return TextRenderer.DEFAULT; }
	@Override public ColumnMetric getMetric() { return null; }
	@Override public void renderCell(RowData item, Object value, Component c, boolean selected, boolean focused) {}
	@Override public boolean isEditable(RowData item, Object value) { return false; }
	@Override public TableCellEditor getEditor(RowData item, Object value) { return null; }
	@Override public void renderEditor(RowData item, Object value, Component c, boolean selected) {}
	@Override public void setValue(RowData item, Object value, Object aValue) {}
	/**
	 * Always shown, because setShown ignores its flag.
	 */
	@Override public boolean shown() { return true; }
	@Override public void setShown(boolean flag) {}
	@Override public boolean isRequired() { return false; }
	@Override public int getPriority() { return 0; }
}
