/*
 * Price-side rule for attached orders. The offset comes from the host's price offset, the
 * reference from the attributes' price reference, and a chosen unit is written as the attached
 * order data's price unit. OffsetPriceTypeHandler overrides only where the unit goes.
 */
package trader.extendedentry.attached;

import jattrib.Attributes;
import jattrib.attribs.BasePresetReferencePrice;

import jclient.DialogHost;

import jsetting.PriceTypeQuantityUnit;

class PriceTypeHandler extends PriceOffsetRule {
    PriceTypeHandler() {
        super();
    }

    @Override
    public void applyPrice(DialogHost dialogHost, PriceTypeQuantityUnit quantity) {
        dialogHost.getSettings().getAttachedOrderData().setPriceUnit(quantity);
    }

    @Override
    public double computeOffset(DialogHost dialogHost) {
        return dialogHost.getPriceOffset();
    }

    @Override
    public BasePresetReferencePrice getReferencePrice(Attributes attributes) {
        return attributes.getPriceReference();
    }
}
