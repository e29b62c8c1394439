package jsetting;

import java.io.Serializable;

import trader.order.Unit;

/**
 * An offset of an attached order from its reference: an amount or a percentage.
 */
public record PriceTypeQuantityUnit(Unit getUnit, double getValue) implements Serializable {
	public PriceTypeQuantityUnit withValue(double value) {
		return new PriceTypeQuantityUnit(getUnit, value);
	}
}
