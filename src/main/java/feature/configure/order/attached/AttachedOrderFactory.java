package feature.configure.order.attached;

import jattrib.attribs.BasePresetReferencePrice;

import jclient.DialogHost;

import jibtypes.OrderType;

import jsetting.AttachedOrderData2;
import jsetting.PriceTypeQuantityUnit;

import jutils.Log;

import trader.order.OrderList;
import trader.order.OrderOrigin;
import trader.order.OrderSetupHandler;
import trader.order.Unit;

/**
 * Makes the bracket of an order from its attached-order settings: a profit taker and a stop loss
 * on the other side, each offset from the order's price (and size) by its setting. An offset
 * counts against the order's side: a buy's stop loss at 1 lies below its price.
 */
public class AttachedOrderFactory {
	public static void create(AttachedOrderData2 data, DialogHost parent, OrderList orders, OrderOrigin origin, OrderSetupHandler setup) {
		orders.add(child(parent, data.profitOrderType(), data.getOffsetUnit(), data));
		DialogHost stop = child(parent, data.getOrderType(), data.getPriceUnit(), data);
		if (Log.isValid(data.getPrice()))
			stop.setAuxPrice(data.getPrice());
		orders.add(stop);
	}

	private static DialogHost child(DialogHost parent, OrderType type, PriceTypeQuantityUnit offset, AttachedOrderData2 data) {
		DialogHost order = parent.newOrder(parent.getSide() == DialogHost.BUY ? DialogHost.SELL : DialogHost.BUY);
		order.setOrderType(type);
		BasePresetReferencePrice price = new BasePresetReferencePrice(() -> apply(parent, price(parent), offset), offset);
		order.getAttributes().setPriceReference(price);
		fill(order, price.getPrice());
		// a price still unset takes the reference's once the parent has a price
		parent.addOrderObserver((o, arg) -> fill(order, price.getPrice()));
		BasePresetReferencePrice size = new BasePresetReferencePrice(() -> apply(parent, parent.getQuantity(), data.getQuantityUnit()), data.getQuantityUnit());
		order.getAttributes().setQuantityReference(size);
		order.setQuantity((int) Math.round(size.getPrice()));
		return order;
	}

	/** The order's unset prices of its type take the reference price, if it is valid; prices set stay. */
	private static void fill(DialogHost order, double price) {
		if (!Log.isValid(price))
			return;
		if (order.getOrderType().hasStopPrice() && !Log.isValid(order.getAuxPrice()))
			order.setAuxPrice(price);
		if (order.getOrderType().hasLimitPrice() && !Log.isValid(order.getLimitPrice()))
			order.setLimitPrice(price);
	}

	private static double price(DialogHost parent) {
		return parent.getOrderType().hasLimitPrice() ? parent.getLimitPrice() : parent.getAuxPrice();
	}

	/** The base moved by the offset against the parent's side, to the cent; not valid without a base. */
	private static double apply(DialogHost parent, double base, PriceTypeQuantityUnit offset) {
		if (!Log.isValid(base))
			return Double.MAX_VALUE;
		double sign = parent.getSide() == DialogHost.BUY ? 1 : -1;
		return Log.round(offset.getUnit() == Unit.ABSOLUTE ? base - sign * offset.getValue() : base * (1 - sign * offset.getValue() / 100), 2);
	}
}
