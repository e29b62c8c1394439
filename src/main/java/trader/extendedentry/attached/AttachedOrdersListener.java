package trader.extendedentry.attached;

import java.util.List;

import jclient.DialogHost;
import jclient.OrderRecord;

import jsetting.AttachedOrderData2;
import jsetting.Settings;

/**
 * Saves the parent order's attached-order settings for a scope, after the values of its attached
 * orders of a type are copied into them.
 */
public class AttachedOrdersListener {
	private final AttachedOrderManager manager;

	public AttachedOrdersListener(AttachedOrderManager manager) {
		this.manager = manager;
	}

	/** Whether an order of the type goes with the parent: its row is ticked. */
	public boolean isAttached(AttachedFieldSpec type) {
		for (AttachedOrderRow row : (List<AttachedOrderRow>) manager.getOrdersOfType(type))
			if (row.isSelected())
				return true;
		return false;
	}

	public void applyScope(AttachedFieldSpec type, AttachedOrdersSettingsScope scope) {
		DialogHost parent = manager.getParentOrder();
		AttachRule.applyRules(parent, manager.getOrdersOfType(type));
		OrderRecord record = parent.orderRecord();
		String symbol = SettingsScopeMap.ordinalMap[scope.ordinal()] == 1 ? record.getSymbol() : null;
		Settings.getInstance().setObject(AttachedOrderData2.key(record.getSecType().code(), symbol), parent.getSettings().getAttachedOrderData());
		Settings.getInstance().save();
	}
}
