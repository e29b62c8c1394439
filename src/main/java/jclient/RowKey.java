package jclient;

/**
 * The key of a row: its table and its order (-1: none).
 */
public class RowKey {
	private final int tableId;
	private final int orderId;

	public RowKey(int tableId, int orderId) {
		this.tableId = tableId;
		this.orderId = orderId;
	}

	public int getTableId() {
		return tableId;
	}

	public int getOrderId() {
		return orderId;
	}

	@Override
	public String toString() {
		return tableId + "/" + orderId;
	}
}
