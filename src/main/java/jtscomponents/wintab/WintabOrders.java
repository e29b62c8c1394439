package jtscomponents.wintab;

import jclient.DialogHost;

/**
 * Orders shown for a parent order.
 */
public interface WintabOrders {
	void setParentOrder(DialogHost parent);
}
