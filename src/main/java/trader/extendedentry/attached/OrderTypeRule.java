/*
 * When the attached order's type differs from the stored selection, writes the normalized type
 * into the parent's saved attached-order settings.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import jibtypes.OrderType;

import jsetting.AttachedOrderData2;

class OrderTypeRule extends AttachmentRule {
	OrderTypeRule() {
	}

	@Override
	public void apply(DialogHost dialogOrder) {
		AttachedOrderData2 attr = dialogOrder.getParent().getOrderSettings().getAttachedOrderData();
		OrderType selection = attr.getOrderType();
		OrderType actual = dialogOrder.getOrderType();
		// The order type must be non-null here, because equals is called on it directly.
		if (actual.equals(selection)) return;

		attr.setOrderType(actual.normalize());
	}
}
