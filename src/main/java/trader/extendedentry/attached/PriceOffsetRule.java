/*
 * Base for rules that turn a price edited on the attached order back into a preset offset.
 * Subclasses supply the reference price, the order's actual price, and how to store the result.
 * apply stops early when there is no reference, when either price is invalid, or when the price
 * has not changed.
 */
package trader.extendedentry.attached;

import jattrib.Attributes;
import jattrib.attribs.BasePresetReferencePrice;

import jclient.DialogHost;

import jfix.SideCodes;

import jsetting.PriceTypeQuantityUnit;

import jutils.Log;

import trader.order.OrderUtil;
import trader.order.Unit;

abstract class PriceOffsetRule extends AttachmentRule {
	PriceOffsetRule() {
	}

	public abstract BasePresetReferencePrice getReferencePrice(Attributes at);

	public abstract double computeOffset(DialogHost dialogOrder);

	public abstract void applyPrice(DialogHost dialogOrder, PriceTypeQuantityUnit priceType);

	@Override
	public void apply(DialogHost dialogOrder) {
		BasePresetReferencePrice referencePrice = getReferencePrice(dialogOrder.getAttributes());
		if (referencePrice == null) return;

		double basePrice = referencePrice.getPrice();
		if (!Log.isValid(basePrice)) return;

		PriceTypeQuantityUnit priceType = referencePrice.getPriceType();
		double actualPrice = computeOffset(dialogOrder);
		if (!Log.isValid(actualPrice)) return;

		double priceDelta = actualPrice - basePrice;
		if (priceDelta == 0) return;

		final DialogHost parentOrder = dialogOrder.getParent();
		final boolean short_ = SideCodes.isSell(OrderUtil.getSide(parentOrder));
		// derive the offset (absolute or in percent) that reproduces the actual price from the reference price
		double offset;
		if (priceType.getUnit() == Unit.ABSOLUTE) {
			double off = priceType.getValue();
			// For example, a buy with base 100, stored value 2 and actual 99 gives (99 - 102) * -1
			// = 3; the same figures on a sell give (99 - 98) * 1 = 1.
			offset = (actualPrice - (basePrice + (short_ ? -off : off)))
					* (short_ ? 1 : -1);
		} else {
			double off = priceType.getValue() / 100;
			offset = (actualPrice / (basePrice / (1.0 + off * (short_ ? 1 : -1))) - 1.0) * (short_ ? 1 : -1) * 100;
		}

		PriceTypeQuantityUnit resolvedType = priceType.withValue(Log.round(offset, 2));
		// The rounded offset is applied to the parent order, not to the attached one.
		applyPrice(parentOrder, resolvedType);
	}
}
