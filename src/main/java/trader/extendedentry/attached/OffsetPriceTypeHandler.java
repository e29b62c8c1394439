/*
 * Stores the chosen unit as the attached order data's offset unit instead of its price unit, and
 * keeps PriceTypeHandler's offset and reference lookups.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import jsetting.PriceTypeQuantityUnit;

class OffsetPriceTypeHandler extends PriceTypeHandler {
    OffsetPriceTypeHandler() {
        super();
    }

    @Override
    public void applyPrice(DialogHost dialogHost, PriceTypeQuantityUnit quantity) {
        dialogHost.getSettings().getAttachedOrderData().setOffsetUnit(quantity);
    }
}
