package jclient;

/**
 * An entry of the new-rows cache: the record of a new row, its key and when it came.
 */
class NewRowEntry {
	private static final long MAX_AGE_MS = 120000;

	private OrderRecord record;
	private final RowKey key;
	private final long created = System.currentTimeMillis();

	NewRowEntry(OrderRecord record, RowKey key, Object unused) {
		this.record = record;
		this.key = key;
	}

	static boolean isExpired(NewRowEntry entry) {
		return System.currentTimeMillis() - entry.created > MAX_AGE_MS;
	}

	static void update(NewRowEntry entry, OrderRecord record) {
		entry.record = record;
	}

	static OrderRecord getRecord(NewRowEntry entry) {
		return entry.record;
	}

	static RowKey getKey(NewRowEntry entry) {
		return entry.key;
	}

	@Override
	public String toString() {
		return key + " " + record.orderId();
	}
}
