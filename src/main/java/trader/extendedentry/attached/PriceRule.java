/*
 * Copies the attached order's price into the parent's saved attached-order price when the two
 * differ, but only while the saved price is valid.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import jsetting.AttachedOrderData2;

import jutils.Log;

class PriceRule extends AttachmentRule {
	PriceRule() {
	}

	@Override
	public void apply(DialogHost dialogOrder) {
		AttachedOrderData2 attr = dialogOrder.getParent().getOrderSettings().getAttachedOrderData();
		double actual = attr.getPrice();
		if (!Log.isValid(actual)) return;

		double price = dialogOrder.getPrice();
		if (actual != price) {
			attr.setPrice(price);
		}
	}
}
