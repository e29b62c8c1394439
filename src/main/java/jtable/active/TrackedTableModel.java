package jtable.active;

import javax.swing.JTable;

/**
 * A table model told which of its rows are visible (-1 to -1 for none).
 */
public interface TrackedTableModel {

	boolean isTracking();

	void setVisibleRows(JTable table, int first, int last, boolean force);
}
