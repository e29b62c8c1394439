package jattrib.attribs;

import java.util.function.DoubleSupplier;

import jsetting.PriceTypeQuantityUnit;

/**
 * What an attached order is made from: the price (or size) that the preset's offset gives from
 * the parent's as it stands, and that offset.
 */
public class BasePresetReferencePrice {
	private final DoubleSupplier price;
	private final PriceTypeQuantityUnit priceType;

	public BasePresetReferencePrice(DoubleSupplier price, PriceTypeQuantityUnit priceType) {
		this.price = price;
		this.priceType = priceType;
	}

	public double getPrice() {
		return price.getAsDouble();
	}

	public PriceTypeQuantityUnit getPriceType() {
		return priceType;
	}
}
