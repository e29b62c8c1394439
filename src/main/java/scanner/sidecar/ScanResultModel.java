/*
 * Table model of scan results whose columns live in a Layout. setColumns rebuilds the columns as a
 * symbol column, one ScanColumn per template column and a gradient column, and swaps in new
 * ScanMetrics. setRows keeps the given list and sorts it in place with the shared Sorter before
 * notifying listeners. setColumns must run before getColumnLayout, which reads the metrics it
 * sets.
 */
package scanner.sidecar;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.LayoutRow;

import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;
import jcolumn.sort.Sortable;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;
import jcolumn.sort.Sorter;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnLayout;
import jtable.basic.LayoutTableModel;
import jtable.basic.MetricsModel;

import scanner.Columns;
import scanner.ScanRow;
import scanner.sidecar.gradient.GradientIndicatorColumn;

/**
 * The scan results: the symbol, the template's columns and the gradient dials of their metrics;
 * the rows in the server's order unless a header click sorted them.
 */
class ScanResultModel extends AbstractTableModel implements BasicTableModel, LayoutTableModel, SortableModel, Sortable {

	private final Layout layout = new Layout("Scanner");
	private final Sorter sorter = new Sorter();
	private List<ScanRow> rows = new ArrayList<>();
	private ScanMetrics metrics;

	void setColumns(Columns columns) {
		// The layout is cleared first so repeated calls replace the columns instead of appending
		// to them.
		layout.getColumns().clear();
		layout.getColumns().add(new ScanColumn(ScanColumn.SYMBOL, ji18n.Language.getString("Symbol"), null));
		// Value columns are collected apart from the symbol column so the gradient column is given
		// only them.
		TickerColumns values = new TickerColumns();
		for (scanner.Column c : columns) {
			values.add(new ScanColumn(c));
		}
		layout.getColumns().addAll(values);
		metrics = new ScanMetrics(columns);
		GradientIndicatorColumn gradient = new GradientIndicatorColumn();
		gradient.configure(jclient.AppContext.getInstance(), layout, gradient.getId());
		gradient.setColumns(values);
		layout.getColumns().add(gradient);
		// A structure change makes the table rebuild its column model from the new layout.
		fireTableStructureChanged();
	}

	void setRows(List<ScanRow> rows) {
		// The caller's list itself is stored and reordered by the sort.
		this.rows = rows;
		sort();
	}

	List<ScanRow> getRows() {
		return rows;
	}

	@Override
	public void sort() {
		rows.sort(sorter);
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return layout.getColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		return layout.getColumns().get(column).getDisplayName();
	}

	@Override
	public Object getValueAt(int row, int column) {
		// This cast assumes every layout column is a TickerColumn, which holds for all the columns
		// setColumns adds.
		return ((TickerColumn) layout.getColumns().get(column)).getValue(rows.get(row));
	}

	@Override
	public Object getRowObject(int row, int column) {
		// A row index past the end returns null instead of throwing, unlike row(index).
		return row < rows.size() ? rows.get(row) : null;
	}

	@Override
	public MetricsModel getMetricsModel() {
		return metrics;
	}

	@Override
	public Layout getLayout() {
		return layout;
	}

	@Override
	public ColumnLayout getColumnLayout() {
		// the header's dials: those of the cells
		return new ColumnLayout(metrics.getColumnIds());
	}

	@Override
	public Sorter getSorter() {
		return sorter;
	}

	@Override
	public SortableColumn getColumn(int column) {
		return (SortableColumn) layout.getColumns().get(column);
	}

	/**
	 * Popup registration is accepted and ignored.
	 */
	@Override
	public void registerPopup(Window popup) {
	}

	@Override
	public void unregisterPopup(Window popup) {
	}

	LayoutRow row(int index) {
		return rows.get(index);
	}
}
