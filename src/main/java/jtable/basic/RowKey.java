package jtable.basic;

/**
 * The row object of a cell of a layout table.
 */
public class RowKey {

	private final Object row;

	public RowKey(Object row) {
		this.row = row;
	}

	public Object getRow() {
		return row;
	}
}
