/*
 * Shows the amount of the alarm linked to the row order's record, or null when none is linked.
 * This column is never enabled for a table view.
 */
package jcolumn;

import jclient.Alarms;
import jclient.LayoutRow;

import ji18n.Language;

/**
 * The level of the saved alarm linked to the order.
 */
public class AlarmColumn extends OrderColumn {
	public AlarmColumn() {
		super(3960, Language.getString("Alarm"));
	}

	@Override
	public Object getValue(LayoutRow row) {
		Alarms alarm = row.getHost().getOrderRecord().recordData().alarmLink().alarm();
		return alarm == null ? null : alarm.getAmount();
	}

	@Override
	public boolean isEnabledFor(jtable.basic.TableView view, LayoutRow row) {
		return false;
	}
}
