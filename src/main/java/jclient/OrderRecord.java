package jclient;

import jaccount.models.Account;

import jclient.record.RecordData;

/**
 * A record of a table row: a contract, or an order on a contract.
 */
public class OrderRecord {

	// contract side: issue 3 brings it; EMPTY stands here until then
	public static final OrderRecord EMPTY = new OrderRecord();

	// order side
	/** The function of the program that places the orders of the orders page. */
	static final String ORDERS_FUNCTION = "ORDERS";

	private int orderId;
	private long time;
	private Account account;
	private final RecordData recordData = new RecordData();

	static OrderRecord forOrder(int orderId, Account account) {
		OrderRecord record = new OrderRecord();
		record.orderId = orderId;
		record.account = account;
		record.time = System.currentTimeMillis();
		return record;
	}

	public long getTime() {
		return time;
	}

	public Account account() {
		return account;
	}

	public int orderId() {
		return orderId;
	}

	public String functionId() {
		return ORDERS_FUNCTION;
	}

	public RecordData recordData() {
		return recordData;
	}

	public String alias() {
		return account == null ? null : account.alias();
	}

	public boolean isCombo() {
		return false;
	}

	public static boolean isExcluded(OrderRecord record) {
		return record == null || record == EMPTY;
	}
}
