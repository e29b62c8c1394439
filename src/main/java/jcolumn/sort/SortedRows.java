package jcolumn.sort;

import java.util.List;

public class SortedRows {

	/** A row of sorted rows is selectable when it holds an item. */
	public static boolean isSelectable(int row, List<?> rows, Sorter sorter) {
		return rows.get(row) != null;
	}
}
