package trader.order;

import jclient.DialogHost;

/**
 * Takes the order that a creation request made.
 */
public interface OrderCreationHandler extends OrderCallback {
	@Override
	void onOrderCreated(DialogHost order, OrderCreationContext context);
}
