/*
 * An OrderReplacedListener whose callback does nothing when an order is replaced.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import trader.order.OrderReplacedListener;

class EmptyOrderListener implements OrderReplacedListener {
	@Override
	public void onOrderReplaced(DialogHost oldOrder, DialogHost newOrder) {
	}
}
