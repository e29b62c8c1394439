/*
 * Defines the order fields that the editor shows as constant Attribute objects, each of which
 * reads its value from a DialogHost and writes a new value back to it. ALL lists these fields
 * together with the attribute singletons of other classes, in a fixed order. An empty display size
 * or price is stored in the order as MAX_VALUE and is read back as null. Each instance also holds
 * the price and size references that an attached order was made from.
 */
package jattrib;

import java.util.List;

import jattrib.attribs.BasePresetReferencePrice;
import jattrib.attribs.Hidden;
import jattrib.attribs.PostOnly;
import jattrib.attribs.PricePrecautionaryPct;
import jattrib.attribs.PricePrecautionaryTicks;
import jattrib.attribs.pricecap.BypassPriceCap;

import jclient.DialogHost;

import jfix.FixOrder;

import jibtypes.OrderType;

/**
 * The fields of an order that the editor shows, by tag code.
 */
public class Attributes {
	public static final Attribute SIDE = new Attribute(3294, "Action", String.class) {
		@Override
		public Object getValue(DialogHost order) {
			return order.getSide() == FixOrder.BUY ? "BUY" : "SELL";
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			// Any value other than exactly "SELL" sets the order to BUY, including null and "sell"
			// in lower case.
			order.setSide("SELL".equals(value) ? FixOrder.SELL : FixOrder.BUY);
		}
	};
	public static final Attribute QUANTITY = new Attribute(3180, "Quantity", Integer.class) {
		@Override
		public Object getValue(DialogHost order) {
			return order.getQuantity();
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			// The text is trimmed before parsing, so " 100 " gives 100. A blank or non-numeric
			// text throws NumberFormatException, and a null value throws NullPointerException.
			order.setQuantity(Integer.parseInt(value.toString().trim()));
		}
	};
	public static final Attribute DISPLAY_SIZE = new Attribute(3190, "Display_size", Integer.class) {
		@Override
		public Object getValue(DialogHost order) {
			// Integer.MAX_VALUE marks an order with no display size, and it is shown as an empty
			// field.
			return order.getDisplaySize() == Integer.MAX_VALUE ? null : order.getDisplaySize();
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			// A null or blank value is stored as Integer.MAX_VALUE, which is the same mark that
			// getValue turns back into null.
			order.setDisplaySize(value == null || value.toString().isBlank() ? Integer.MAX_VALUE : Integer.parseInt(value.toString().trim()));
		}
	};
	public static final Attribute ORDER_TYPE = new Attribute(3912, "Type", OrderType.class) {
		@Override
		public Object getValue(DialogHost order) {
			return order.getOrderType();
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			order.setOrderType(OrderType.of(value.toString()));
		}
	};
	public static final Attribute LIMIT_PRICE = new Attribute(3220, "Lmt_Price", Double.class) {
		@Override
		public Object getValue(DialogHost order) {
			// Double.MAX_VALUE marks an order with no limit price, and it is shown as empty.
			return order.getLimitPrice() == Double.MAX_VALUE ? null : order.getLimitPrice();
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			order.setLimitPrice(price(value));
		}
	};
	public static final Attribute AUX_PRICE = new Attribute(3240, "Aux_Price", Double.class) {
		@Override
		public Object getValue(DialogHost order) {
			return order.getAuxPrice() == Double.MAX_VALUE ? null : order.getAuxPrice();
		}

		@Override
		public void setValue(DialogHost order, Object value) {
			order.setAuxPrice(price(value));
		}
	};

	/**
	 * List.of makes this list unmodifiable, and its order is the order of the fields.
	 */
	public static final List<Attribute> ALL = List.of(SIDE, QUANTITY, DISPLAY_SIZE, ORDER_TYPE, LIMIT_PRICE, AUX_PRICE, Hidden.INSTANCE,
			PostOnly.INSTANCE, BypassPriceCap.INSTANCE, PricePrecautionaryTicks.INSTANCE, PricePrecautionaryPct.INSTANCE);

	// what an attached order was made from, by price and by size
	private BasePresetReferencePrice priceReference;
	private BasePresetReferencePrice quantityReference;

	public BasePresetReferencePrice getPriceReference() {
		return priceReference;
	}

	public void setPriceReference(BasePresetReferencePrice reference) {
		priceReference = reference;
	}

	public BasePresetReferencePrice getQuantityReference() {
		return quantityReference;
	}

	public void setQuantityReference(BasePresetReferencePrice reference) {
		quantityReference = reference;
	}

	/**
	 * Maps null or blank input to the Double.MAX_VALUE mark and parses any other input after
	 * trimming, so "  12.5" gives 12.5. Non-numeric text throws NumberFormatException.
	 */
	static double price(Object value) {
		return value == null || value.toString().isBlank() ? Double.MAX_VALUE : Double.parseDouble(value.toString().trim());
	}
}
