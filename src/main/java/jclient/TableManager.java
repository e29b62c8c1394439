package jclient;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The tables of the pages, by id, and their rows by key.
 */
public class TableManager {
	private final Map<Integer, CustomTableRow> tables = new HashMap<>();
	private Consumer<DialogHost> orderListener = o -> { };

	void register(CustomTableRow table) {
		tables.put(table.getId(), table);
	}

	public CustomTableRow findTableRow(RowKey key) {
		return tables.get(key.getTableId());
	}

	public TableRowModel findRowModel(RowKey key) {
		CustomTableRow table = findTableRow(key);
		return table == null ? null : table.rowOf(key.getOrderId());
	}

	public void removeRowModel(TableRowModel row) {
		tables.get(row.getTableId()).remove(row);
	}

	/** The page whose rows follow the orders as the server answers. */
	void setOrderListener(Consumer<DialogHost> listener) {
		orderListener = listener;
	}

	void orderChanged(DialogHost order) {
		orderListener.accept(order);
	}
}
