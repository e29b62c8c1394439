package jtscomponents.table.sparse;

import java.awt.Dimension;

/**
 * A component laid out as a row of a table.
 */
public interface RowComponent {
	Dimension getRowSize();
}
