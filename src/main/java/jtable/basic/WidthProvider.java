package jtable.basic;

import javax.swing.JTable;

/**
 * A column whose width follows from the table.
 */
public interface WidthProvider {

	int preferredWidth(JTable table);
}
