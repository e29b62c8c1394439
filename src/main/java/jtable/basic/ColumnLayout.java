package jtable.basic;

/**
 * The column ids of a table in the order they are shown.
 */
public class ColumnLayout {

	private final int[] viewColumns;

	public ColumnLayout(int[] viewColumns) {
		this.viewColumns = viewColumns;
	}

	public int[] getViewColumns() {
		return viewColumns;
	}
}
