/*
 * Copies the order's quantity, paired with its contract's unit, into the parent order's attached
 * order data.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import jsetting.AttachedOrderData2;

import trader.order.Quantity;
import trader.order.Unit;

class UnitQuantityUpdater extends AttachmentRule {
    UnitQuantityUpdater() {
        super();
    }

    @Override
    public void apply(DialogHost order) {
        AttachedOrderData2 data = order.getParentOrder().getSettings().getAttachedOrderData();
        Quantity curValue = data.getQuantity();
        double quantity = order.getQuantity();
        Unit units = order.getContract().getUnit();
        Quantity newValue = new Quantity(quantity, units);
        // Writes only when the value changed, so an unchanged quantity causes no set call.
        if (!curValue.equals(newValue)) {
            data.setQuantity(newValue);
        }
    }
}
