package jclient;

/**
 * A row of a page's table; or, for an import, the page that rows go into.
 */
public class TableRowModel extends RowContext {
	private final int tableId;
	private CustomTableRow page;

	protected TableRowModel(int tableId) {
		this.tableId = tableId;
	}

	TableRowModel(int tableId, CustomTableRow page) {
		this(tableId);
		this.page = page;
	}

	public int getTableId() {
		return tableId;
	}

	CustomTableRow getImportPage() {
		return page;
	}

	@Override
	public int getOrderId() {
		return 0;
	}
}
