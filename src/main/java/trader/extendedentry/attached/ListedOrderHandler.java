package trader.extendedentry.attached;

import java.util.List;

import jclient.DialogHost;
import jclient.order.ChildOrderList;

import trader.order.OrderCreationContext;
import trader.order.OrderCreationHandler;
import trader.order.OrderCreationMode;
import trader.order.OrderTypeSource;

/**
 * Attaches a created order to the parent order and adds it as a row of the group type.
 */
class ListedOrderHandler implements OrderCreationHandler, OrderCreationMode, OrderTypeSource {
	private final int typeId;
	final AttachedOrderManager attachedOrders;

	ListedOrderHandler(final AttachedOrderManager attachedOrders) {
		this.attachedOrders = attachedOrders;
		typeId = AttachedOrderManager.clientInstance().orders().getIdSource().nextId();
	}

	@Override
	public boolean isAutomatic() {
		return false;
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
		// Without a parent, nothing is linked, recorded or announced.
		if (attachedOrders.getParentOrder() == null) return;

		dialogOrder.setAttached(true);
		ChildOrderList childOrders = attachedOrders.getParentOrder().getChildOrders();
		childOrders.add(dialogOrder);
		// The order is added to the parent's child list before it is attached there.
		childOrders.attach(dialogOrder);
		// The order map must already hold a list for groupType. This handler sets no parent on the
		// order and calls no delegate.
		((List) AttachedOrderManager.orderMapOf(attachedOrders).get(AttachedOrderManager.groupType)).add(new AttachedOrderRow(attachedOrders, AttachedOrderManager.groupType, dialogOrder));
		attachedOrders.fireEvent(AttachedOrdersEventType.NEW_ORDER, AttachedOrderManager.groupType);
	}

}
