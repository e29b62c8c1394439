package trader.order;

import jclient.DialogHost;

/**
 * Follows the updates of an order.
 */
public interface OrderUpdateListener extends OrderCallback {
	@Override
	void onOrderUpdated(DialogHost order, OrderUpdate update);
}
