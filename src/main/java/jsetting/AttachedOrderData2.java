package jsetting;

import java.io.Serializable;

import jibtypes.OrderType;

import pelbetec.AutoStop;

import trader.order.Quantity;
import trader.order.Unit;

/**
 * The attached-order settings of an order: the types of its bracket's profit taker and stop
 * loss, their offsets from the order's price and size, and its automatic stop. Saved per scope
 * among the user settings; an order starts from those of its scope.
 */
public class AttachedOrderData2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String KEY = "attached.";

	private AutoStop autoStop = AutoStop.NONE;
	private OrderType orderType = OrderType.STOP;
	private double price = Double.MAX_VALUE;
	// a profit taker above a buy: negative offsets are the other side of the order's price
	private PriceTypeQuantityUnit offsetUnit = new PriceTypeQuantityUnit(Unit.PERCENT, -2);
	private PriceTypeQuantityUnit priceUnit = new PriceTypeQuantityUnit(Unit.PERCENT, 1);
	private PriceTypeQuantityUnit quantityUnit = new PriceTypeQuantityUnit(Unit.ABSOLUTE, 0);
	private Quantity quantity = new Quantity(0, Unit.ABSOLUTE);

	/** The settings key of a scope: a security type, and the symbol when the scope has one. */
	public static String key(String secType, String symbol) {
		return KEY + secType + (symbol == null ? "" : "." + symbol);
	}

	/** The saved settings of the order's contract, by symbol first; the defaults without. */
	public static AttachedOrderData2 forContract(String secType, String symbol) {
		Object data = Settings.getInstance().getObject(key(secType, symbol));
		if (data == null)
			data = Settings.getInstance().getObject(key(secType, null));
		return data == null ? new AttachedOrderData2() : (AttachedOrderData2) data;
	}

	public AutoStop autoStop() {
		return autoStop;
	}

	public AutoStop getAutoStop() {
		return autoStop;
	}

	public void setAutoStop(AutoStop autoStop) {
		this.autoStop = autoStop;
	}

	public OrderType profitOrderType() {
		return OrderType.LIMIT;
	}

	/** The type of the stop loss. */
	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	/** A fixed stop price, when valid. */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public PriceTypeQuantityUnit getOffsetUnit() {
		return offsetUnit;
	}

	public void setOffsetUnit(PriceTypeQuantityUnit offsetUnit) {
		this.offsetUnit = offsetUnit;
	}

	public PriceTypeQuantityUnit getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(PriceTypeQuantityUnit priceUnit) {
		this.priceUnit = priceUnit;
	}

	public PriceTypeQuantityUnit getQuantityUnit() {
		return quantityUnit;
	}

	public void setQuantityUnit(PriceTypeQuantityUnit quantityUnit) {
		this.quantityUnit = quantityUnit;
	}

	public Quantity getQuantity() {
		return quantity;
	}

	public void setQuantity(Quantity quantity) {
		this.quantity = quantity;
	}
}
