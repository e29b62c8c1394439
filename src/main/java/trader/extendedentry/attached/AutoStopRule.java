/*
 * Keeps the parent's saved auto-stop setting in step with the attached order's type. If the actual
 * type differs from the type the current auto-stop maps to, the setting becomes the auto-stop
 * mapped from the actual type.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import pelbetec.AutoStop;
import pelbetec.order.AutoStopMapping;

import jibtypes.OrderType;

import jsetting.AttachedOrderData2;

class AutoStopRule extends AttachmentRule {
	@Override
	public void apply(DialogHost dialogOrder) {
		AttachedOrderData2 attr = dialogOrder.getParent().getOrderSettings().getAttachedOrderData();
		AutoStop type = attr.getAutoStop();
		OrderType suggested = AutoStopMapping.forAutoStop(type).getOrderType();
		OrderType actual = dialogOrder.getOrderType();
		// A null order type, or one that already matches, leaves the setting unchanged.
		if (actual == null || actual.equals(suggested)) return;

		AutoStop effective = AutoStopMapping.forOrderType(actual).getAutoStop();
		if (type != effective) {
			attr.setAutoStop(effective);
		}
	}
}
