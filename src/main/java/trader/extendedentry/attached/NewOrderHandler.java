package trader.extendedentry.attached;

import jclient.DialogHost;

import trader.order.OrderCreationContext;
import trader.order.OrderCreationHandler;
import trader.order.OrderCreationMode;
import trader.order.OrderTypeSource;

/**
 * Attaches a created order to the parent order, records it and passes it on to the delegate.
 */
class NewOrderHandler implements OrderCreationHandler, OrderCreationMode, OrderTypeSource {
	private final OrderCreationHandler delegate;
	private final int typeId;
	final AttachedOrderManager attachedOrders;

	NewOrderHandler(final AttachedOrderManager attachedOrders, OrderCreationHandler delegate) {
		this.attachedOrders = attachedOrders;
		// Each handler instance takes a fresh type id from the shared source.
		typeId = AttachedOrderManager.getOrderManager().getIdSource().nextId();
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
	public void onOrderCreated(DialogHost dialogOrder, OrderCreationContext orderRule) {
		// Without a parent, the order is not linked, the delegate is not called and no event is
		// fired.
		if (AttachedOrderManager.getParentOrder(attachedOrders) == null) return;

		// The order is linked to its parent and recorded before the delegate runs, so the delegate
		// sees it fully attached.
		dialogOrder.setAttached(true);
		dialogOrder.setParent(AttachedOrderManager.getParentOrder(attachedOrders));
		AttachedOrderManager.getParentOrder(attachedOrders).getChildOrders().add(dialogOrder);
		AttachedOrderMaps.addOrder(AttachedOrderManager.getOrderMapOf(attachedOrders), dialogOrder);
		delegate.onOrderCreated(dialogOrder, orderRule);
		// The event always reports stopLossType, whatever the created order's type.
		attachedOrders.fireEventFor(AttachedOrdersEvent.Type.NEW_ORDER, AttachedOrderManager.stopLossType);
	}

}
