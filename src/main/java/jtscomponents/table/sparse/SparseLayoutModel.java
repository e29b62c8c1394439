/*
 * Shows at most one order as a single row, one cell per column of the layout. setOrder wraps the
 * order in a LayoutRow at row index 0 and fires a data change. While loading is set, the row count
 * drops to 0 and the table shows nothing. OrderColumn cells read, check edits and write through
 * the shared config and the current row.
 */
package jtscomponents.table.sparse;

import javax.swing.table.AbstractTableModel;

import jattrib.Attribute;

import jclient.DialogHost;
import jclient.LayoutRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import jtable.basic.TableConfig;

/**
 * The fields of one order as the cells of one row, a column of the layout each.
 */
public class SparseLayoutModel extends AbstractTableModel implements SparseModel {
	private final Layout layout;
	private final TableConfig config = new TableConfig();
	private LayoutRow row;
	private boolean loading;
	private CellDecorator rowRenderer;

	public SparseLayoutModel(SparseTableLayoutStyle style, Layout layout, SparseHelper helper) {
		this.layout = layout;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setRowRenderer(CellDecorator renderer) {
		rowRenderer = renderer;
	}

	public CellDecorator getRowRenderer() {
		return rowRenderer;
	}

	void setOrder(DialogHost order) {
		// An order that DialogHost.isNull accepts clears the row, so the table shows no row and
		// getOrder returns DialogHost.EMPTY.
		row = DialogHost.isNull(order) ? null : new LayoutRow(0, order, config);
		fireTableDataChanged();
	}

	void setLoading(boolean loading) {
		this.loading = loading;
		fireTableDataChanged();
	}

	public LayoutRow getRow() {
		return row;
	}

	public Column getLayoutColumn(int index) {
		return layout.getColumns().get(index);
	}

	@Override
	public int getRowCount() {
		return row == null || loading ? 0 : 1;
	}

	@Override
	public int getColumnCount() {
		return layout.getColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		return getLayoutColumn(column).getName();
	}

	@Override
	public Object getValueAt(int r, int c) {
		Column column = getLayoutColumn(c);
		// Columns that are not an OrderColumn take no value from the row and show empty cells.
		return column instanceof OrderColumn ? ((OrderColumn) column).getValue(row) : null;
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		Column column = getLayoutColumn(c);
		return column instanceof OrderColumn && ((OrderColumn) column).isEditable(config, row);
	}

	@Override
	public void setValueAt(Object value, int r, int c) {
		((OrderColumn) getLayoutColumn(c)).setValue(config, row, value);
		// There is only ever row 0, so announcing that single row as updated is enough.
		fireTableRowsUpdated(0, 0);
	}

	/** The column of the layout that shows the attribute. */
	public Column getColumn(Attribute attribute) {
		// Returns the first column whose tag matches the attribute's tag code, or null when none
		// does.
		for (Column c : layout.getColumns())
			if (c.getTag() == attribute.getTagCode())
				return c;
		return null;
	}

	public int getRowIndex(Column column) {
		// 0 while the row is shown and the column belongs to the layout; -1 otherwise, including
		// during loading.
		return getRowCount() > 0 && layout.getColumns().contains(column) ? 0 : -1;
	}

	public int getColumnIndex(Column column) {
		return layout.getColumns().indexOf(column);
	}

	@Override
	public DialogHost getOrder() {
		return row == null ? DialogHost.EMPTY : row.getHost();
	}

	@Override
	public void refresh(DialogHost order) {
		setOrder(order);
	}

	public void release() {
		row = null;
	}
}
