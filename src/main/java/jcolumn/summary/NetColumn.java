package jcolumn.summary;

import jclient.DialogHost;
import jclient.LayoutRow;

import jfix.FixOrder;

/**
 * The net value of an order row: its signed size times its price and multiplier.
 */
public class NetColumn {
	public static double getNetValue(LayoutRow row) {
		DialogHost o = row.getOrder();
		if (DialogHost.isInactive(o))
			return 0;
		double price = o.getLimitPrice() != Double.MAX_VALUE ? o.getLimitPrice() : o.getAuxPrice() != Double.MAX_VALUE ? o.getAuxPrice() : 0;
		return (o.getSide() == FixOrder.BUY ? 1 : -1) * o.getQuantity() * price * o.getMultiplier();
	}
}
