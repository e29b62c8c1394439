package trader.extendedentry.attached;

import trader.order.OrderCreationHandler;

class NonAutomaticOrderHandler extends NewOrderHandler {
	/**
	 * Behaves like NewOrderHandler but reports itself as not automatic.
	 */
	NonAutomaticOrderHandler(final AttachedOrderManager attachedOrders, OrderCreationHandler delegate) {
		super(attachedOrders, delegate);
	}

	@Override
	public boolean isAutomatic() {
		return false;
	}

}
