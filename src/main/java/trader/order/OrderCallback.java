package trader.order;

import jclient.DialogHost;

/**
 * Told of the orders that a request creates or updates. A created order is, for a callback that
 * follows updates only, an update of the order it shows.
 */
public interface OrderCallback {
	OrderCallback NONE = new OrderCallback() {
	};

	default void onOrderCreated(DialogHost order, OrderCreationContext context) {
		onOrderUpdated(order, null);
	}

	default void onOrderUpdated(DialogHost order, OrderUpdate update) {
	}
}
