package scanner;

import java.util.ArrayList;

/**
 * Columns of scan results; a scan type's also name the column (colId) and direction (sort)
 * that its results are sorted by.
 */
public class Columns extends ArrayList<Column> {

	private int colId;
	private String sort;

	public Columns() {
	}

	public Columns(Columns other) {
		for (Column c : other) {
			add(new Column(c));
		}
		setSort(other.colId, other.sort);
	}

	public void setSort(int colId, String sort) {
		this.colId = colId;
		this.sort = sort;
	}

	public int getColId() {
		return colId;
	}

	public String getSort() {
		return sort;
	}

	/** Drops the sorts chosen on the columns. */
	public void reset() {
		for (Column c : this) {
			c.setSorts(new scanner.sidecar.vehicle.ScannerSortList());
		}
	}

	public Column findById(int id) {
		for (Column c : this) {
			if (c.getId() == id) {
				return c;
			}
		}
		return null;
	}

	/** The same columns with the same sorts. */
	public static boolean isEqual(Columns a, Columns b) {
		if (a == null || b == null || a.size() != b.size()) {
			return a == b;
		}
		for (int i = 0; i < a.size(); i++) {
			if (a.get(i).getId() != b.get(i).getId() || !a.get(i).getSorts().equals(b.get(i).getSorts())) {
				return false;
			}
		}
		return true;
	}
}
