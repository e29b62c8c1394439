/*
 * Shows one column of scan results: id SYMBOL gives the row's symbol, and any other id gives the
 * row's value for that column id. Rows are cast to ScanRow, so they must be ScanRow instances. A
 * single shared renderer right-aligns Double values formatted by ValueFormatter and left-aligns
 * everything else. A null range becomes NUMERIC.
 */
package scanner.sidecar;

import javax.swing.table.TableCellRenderer;

import jclient.LayoutRow;

import jcolumn.ColumnKind;
import jcolumn.TickerColumn;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.RowKey;
import jtable.basic.TextRenderer;

import scanner.Column;
import scanner.ScanRow;
import scanner.sidecar.vehicle.ValueFormatter;

/**
 * A column of scan results: the symbol (SYMBOL) or a value of the row.
 */
class ScanColumn extends TickerColumn {

	static final int SYMBOL = 0;
	private static final TableCellRenderer RENDERER = new TextRenderer() {
		@Override
		protected void setValue(Object value) {
			// Alignment and formatting both depend on the same type test, so a value missing from
			// the row (null) is left-aligned and shown as given.
			setHorizontalAlignment(value instanceof Double ? RIGHT : LEFT);
			super.setValue(value instanceof Double ? ValueFormatter.format((Double) value) : value);
		}
	};
	private final MetricRange range;

	ScanColumn(int id, String name, MetricRange range) {
		super(id, 0, ColumnKind.DEFAULT);
		headerText = name;
		tooltipText = name;
		this.range = range == null ? MetricRange.NUMERIC : range;
		// The symbol column starts 60 wide and every value column starts 70 wide.
		setDefaultWidth(id == SYMBOL ? 60 : 70);
	}

	ScanColumn(Column c) {
		this(c.getId(), c.getName(), c.getRange());
	}

	void setTitle(String title) {
		headerText = title;
	}

	@Override
	public Object getValue(LayoutRow row) {
		return getId() == SYMBOL ? ((ScanRow) row).getSymbol() : ((ScanRow) row).get(getId());
	}

	@Override
	public double getNumericValue(LayoutRow row) {
		Double v = getId() == SYMBOL ? null : ((ScanRow) row).get(getId());
		// The symbol column and missing values both give Double.MAX_VALUE, so they count as the
		// largest numeric value.
		return v == null ? Double.MAX_VALUE : v;
	}

	@Override
	public MetricRange getMetricRange() {
		return range;
	}

	@Override
	public String format(double value) {
		return ValueFormatter.format(value);
	}

	@Override
	public TableCellRenderer getRenderer(RowKey key) {
		return RENDERER;
	}
}
