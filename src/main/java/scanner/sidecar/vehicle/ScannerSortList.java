/*
 * Lists available sorts, with lookups by column and direction, by direction alone, and a filter
 * per column.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;

/**
 * Sorts of scan results.
 */
public class ScannerSortList extends ArrayList<ScannerSort> {

	public boolean contains(int colId, String sort) {
		// ScannerSort equality compares column and direction only, so the null scan type of the
		// probe never matters.
		return contains(new ScannerSort(colId, sort, null));
	}

	public boolean contains(int colId, SortType type) {
		return contains(colId, type.name());
	}

	public boolean hasType(SortType type) {
		return getByType(type) != null;
	}

	/**
	 * Returns the first match in list order, or null when none matches.
	 */
	public ScannerSort getByType(SortType type) {
		for (ScannerSort s : this) {
			if (s.getType() == type) {
				return s;
			}
		}
		return null;
	}

	/** The sorts on the column. */
	public ScannerSortList forColumn(int colId) {
		ScannerSortList list = new ScannerSortList();
		for (ScannerSort s : this) {
			if (s.getColId() == colId) {
				list.add(s);
			}
		}
		return list;
	}
}
