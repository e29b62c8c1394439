package jclient;

import trader.order.OrderCreationContext;
import trader.order.OrderOrigin;

/**
 * What the order manager creates an order with: its size and group, and whether it goes
 * to the server at once.
 */
public class OrderCreator implements OrderCreationContext {
	private boolean transmit = true;
	private boolean autoSubmit = true;
	private int size;
	private String groupName;

	public OrderCreator(OrderOrigin origin) {
	}

	public void setTransmit(boolean transmit) {
		this.transmit = transmit;
	}

	public void setAutoSubmit(boolean autoSubmit) {
		this.autoSubmit = autoSubmit;
	}

	boolean isTransmitted() {
		return transmit && autoSubmit;
	}

	public void setSize(int size) {
		this.size = size;
	}

	int getSize() {
		return size;
	}

	public OrderCreator attributes() {
		return this;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	String getGroupName() {
		return groupName;
	}
}
