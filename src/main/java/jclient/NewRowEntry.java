package jclient;

/**
 * An entry of the new-rows cache: the record of a new row, its key and when it came.
 */
class NewRowEntry {
	OrderRecord record;
	final RowKey key;
	private final long created = System.currentTimeMillis();

	NewRowEntry(OrderRecord record, RowKey key) {
		this.record = record;
		this.key = key;
	}

	boolean isExpired() {
		return System.currentTimeMillis() - created > NewRowsCache.MAX_AGE_MS;
	}

	@Override
	public String toString() {
		return key + " " + record.orderId();
	}
}
