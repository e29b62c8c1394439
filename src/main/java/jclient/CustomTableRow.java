package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.OrderColumn;

/**
 * The rows of a page's table, a column of the layout each: the rows that its filter lets
 * through, in its order.
 */
public class CustomTableRow extends AbstractTableModel {
	private final int id;
	private final List<OrderColumn> columns;
	private final List<LayoutRow> all = new ArrayList<>();
	private final List<LayoutRow> shown = new ArrayList<>();

	public CustomTableRow(int id, List<OrderColumn> columns) {
		this.id = id;
		this.columns = columns;
	}

	public int getId() {
		return id;
	}

	public OrderColumn getColumn(int index) {
		return columns.get(index);
	}

	public LayoutRow getRow(int index) {
		return shown.get(index);
	}

	void add(LayoutRow row) {
		all.add(row);
	}

	void remove(TableRowModel row) {
		all.remove(row);
	}

	LayoutRow rowOf(int orderId) {
		for (LayoutRow row : all)
			if (row.getOrderId() == orderId)
				return row;
		return null;
	}

	List<LayoutRow> getAll() {
		return all;
	}

	/** Shows the rows again after their orders, the filter or the order changed. */
	void setShown(List<LayoutRow> rows) {
		shown.clear();
		shown.addAll(rows);
		fireTableDataChanged();
	}

	/** The index of the order's row among the rows shown, or -1. */
	public int indexOfOrder(int orderId, boolean all) {
		List<LayoutRow> rows = all ? this.all : shown;
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).getOrderId() == orderId)
				return i;
		return -1;
	}

	@Override
	public int getRowCount() {
		return shown.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.get(column).getName();
	}

	@Override
	public Object getValueAt(int row, int column) {
		OrderColumn c = columns.get(column);
		return c.format(new jtable.basic.CellValue(c.getValue(shown.get(row))));
	}
}
