package jclient;

/**
 * A row of a page's table.
 */
public abstract class TableRowModel extends RowContext {
	private final int tableId;

	protected TableRowModel(int tableId) {
		this.tableId = tableId;
	}

	public int getTableId() {
		return tableId;
	}
}
