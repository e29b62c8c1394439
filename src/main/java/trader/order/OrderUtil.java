/*
 * Reads the side of an order straight from the order itself.
 */
package trader.order;

import jclient.DialogHost;

/**
 * Helpers on orders.
 */
public class OrderUtil {
	public static char getSide(DialogHost order) {
		return order.getSide();
	}
}
