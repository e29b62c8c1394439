package trader.order;

import jclient.DialogHost;

/**
 * Told when an order is replaced by another.
 */
public interface OrderReplacedListener {
	void onOrderReplaced(DialogHost oldOrder, DialogHost newOrder);
}
