package jtable.basic;

/**
 * A table with rows of orders or contracts.
 */
public interface BasicTableModel extends DataTable {
	// the metrics of the columns, the row object of a cell, and the cell's look
	default MetricsModel getMetricsModel() {
		return null;
	}

	default Object getRowObject(int row, int column) {
		return null;
	}

	default void decorate(javax.swing.JTable table, java.awt.Component c, int row, int modelColumn, boolean selected, boolean focused) {
		c.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
	}
}
