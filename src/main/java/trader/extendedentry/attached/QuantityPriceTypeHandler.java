/*
 * Quantity-side counterpart of PriceTypeHandler. The offset comes from the host's quantity offset,
 * the reference from the attributes' quantity reference, and a chosen unit is written as the
 * attached order data's quantity unit.
 */
package trader.extendedentry.attached;

import jattrib.Attributes;
import jattrib.attribs.BasePresetReferencePrice;

import jclient.DialogHost;

import jsetting.PriceTypeQuantityUnit;

class QuantityPriceTypeHandler extends PriceOffsetRule {
    QuantityPriceTypeHandler() {
        super();
    }

    @Override
    public void applyPrice(DialogHost dialogHost, PriceTypeQuantityUnit quantity) {
        dialogHost.getSettings().getAttachedOrderData().setQuantityUnit(quantity);
    }

    @Override
    public double computeOffset(DialogHost dialogHost) {
        return dialogHost.getQuantityOffset();
    }

    @Override
    public BasePresetReferencePrice getReferencePrice(Attributes attributes) {
        return attributes.getQuantityReference();
    }
}
