package jclient;

/**
 * Receives the record of a contract lookup.
 */
public interface OrderResultHandler {

	void onOrderRecord(OrderRecord record);
}
