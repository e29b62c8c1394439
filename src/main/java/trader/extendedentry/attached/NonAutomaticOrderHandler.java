/*
 * Handles orders the same way as NewOrderHandler but reports itself as not automatic.
 */
package trader.extendedentry.attached;

import trader.order.OrderCallback;

class NonAutomaticOrderHandler extends NewOrderHandler {
	NonAutomaticOrderHandler(final AttachedOrderManager attachedOrders, OrderCallback delegate) {
		super(attachedOrders, delegate);
	}

	@Override
	public boolean isAutomatic() {
		return false;
	}

}
