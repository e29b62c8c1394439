package trader.extendedentry.attached;

/**
 * A deferred call to forwardEvent. The manager, type and item are fixed when the task is created.
 */
class AttachedOrdersEventTask implements Runnable {
	final AttachedOrdersEventType type;
	final AttachedFieldSpec item;
	final AttachedOrderManager attachedOrders;

	AttachedOrdersEventTask(AttachedOrderManager attachedOrders, AttachedOrdersEventType type, AttachedFieldSpec item) {
		this.attachedOrders = attachedOrders;
		this.type = type;
		this.item = item;
	}

	@Override
	public void run() {
		AttachedOrderManager.forwardEvent(attachedOrders, type, item);
	}
}
