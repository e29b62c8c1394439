package jtable.basic;

import jcolumn.Layout;

/**
 * A table model whose columns are those of a layout.
 */
public interface LayoutTableModel {

	Layout getLayout();

	ColumnLayout getColumnLayout();
}
