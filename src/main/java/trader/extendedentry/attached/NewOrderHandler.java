/*
 * An automatic, non-standalone creation handler with its own type id taken from the client's order
 * id source. When an order is created while the manager has a parent, it marks the order as
 * attached and links it to the parent. It then records the order in the manager's order slot map,
 * passes it to the delegate, and fires a NEW_ORDER event.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import trader.order.OrderCallback;
import trader.order.OrderCreationContext;
import trader.order.OrderCreationHandler;
import trader.order.OrderCreationMode;
import trader.order.OrderTypeSource;

/**
 * Attaches a created order to the parent order, records it and passes it on to the delegate.
 */
class NewOrderHandler implements OrderCreationHandler, OrderCreationMode, OrderTypeSource {
	private final OrderCallback delegate;
	private final int typeId;
	final AttachedOrderManager attachedOrders;

	NewOrderHandler(final AttachedOrderManager attachedOrders, OrderCallback delegate) {
		this.attachedOrders = attachedOrders;
		typeId = AttachedOrderManager.clientInstance().orders().getIdSource().nextId();
		this.delegate = delegate;
	}

	@Override
	public boolean isAutomatic() {
		return true;
	}

	@Override
	public boolean isStandalone() {
		return false;
	}

	@Override
	public int getTypeId() {
		return typeId;
	}

	@Override
	public void onOrderCreated(DialogHost dialogOrder, OrderCreationContext context) {
		// Without a parent order, the created order is left as it is and the delegate is never
		// called.
		if (attachedOrders.getParentOrder() == null) return;

		dialogOrder.setAttached(true);
		dialogOrder.setParent(attachedOrders.getParentOrder());
		attachedOrders.getParentOrder().getChildOrders().add(dialogOrder);
		OrderSlotMap.addOrder(AttachedOrderManager.orderMapOf(attachedOrders), dialogOrder);
		delegate.onOrderCreated(dialogOrder, context);
		// The event always reports hedgeType, whatever the created order's type.
		attachedOrders.fireEvent(AttachedOrdersEventType.NEW_ORDER, AttachedOrderManager.hedgeType);
	}

}
