package jtable.basic;

import javax.swing.JTable;

/**
 * A column that stands for several: the one at an x offset inside its header cell.
 */
public interface ColumnProvider {

	IColumn getTickerColumn(JTable table, int x);
}
