package obtator.trader.common;

import jclient.OrderRecord;

import trader.extendedentry.attached.AttachedOrdersEventType;

/**
 * The model of an order entry panel: the order it enters others for, and its events.
 */
public interface OrderEntryModel {
	OrderRecord getParentOrderRecord();

	void rejectOrder(OrderRecord order);

	boolean matchesOrder(OrderRecord order);

	void fireEvent(AttachedOrdersEventType type);
}
