package scanner;

/**
 * A scan: its code, name, and the column and direction its results are sorted by.
 */
public class ScanType extends ScannerListItem {

	private final Columns columns = new Columns();

	public ScanType(String name, String displayName, int colId, String sort) {
		super(name, displayName);
		columns.setSort(colId, sort);
	}

	public Columns getColumns() {
		return columns;
	}
}
