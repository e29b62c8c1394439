package jcolumn.sort;

import java.util.Comparator;

/**
 * The column that rows are sorted by, and the direction.
 */
public class Sorter implements Comparator<Object> {

	private SortableColumn column;
	private boolean ascending = true;

	public Sorter() {
	}

	public Sorter(Sorter other) {
		column = other.column;
		ascending = other.ascending;
	}

	/** Sorts by the column, ascending; a second call for the same column turns the direction round. */
	public void sortBy(SortableColumn c) {
		ascending = c != column || !ascending;
		column = c;
	}

	@Override
	public int compare(Object a, Object b) {
		if (column == null) {
			return 0;
		}
		return ascending ? column.compare(a, b) : column.compare(b, a);
	}

	// the sort that a header shows
	public SortableColumn getColumn() {
		return column;
	}

	public boolean isAscending() {
		return ascending;
	}
}
