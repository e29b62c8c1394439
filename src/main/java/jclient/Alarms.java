package jclient;

import jclient.record.RecordValue;

/**
 * A saved alarm on an order: the order it watches and its level. The settings
 * hold them (order.alarms) as "orderId function account level" entries,
 * separated by ";".
 */
public class Alarms {
	private final int orderId;
	private final String functionId;
	private final String accountAlias;
	private final RecordValue value;
	private OrderRecord order;
	private double amount;

	public Alarms(String entry) {
		String[] f = entry.trim().split("\\s+");
		orderId = Integer.parseInt(f[0]);
		functionId = f[1];
		accountAlias = f[2];
		value = new RecordValue(Double.parseDouble(f[3]));
	}

	public int orderId() {
		return orderId;
	}

	public String functionId() {
		return functionId;
	}

	public String accountAlias() {
		return accountAlias;
	}

	public Object value() {
		return value;
	}

	public void setOrder(OrderRecord order) {
		this.order = order;
	}

	public OrderRecord getOrder() {
		return order;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}
}
