/*
 * An order column whose value is the order record's receipt time as text.
 */
package feature.blotter.columns;

import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.LayoutRow;

import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * When the server took the order.
 */
public class ReceiptTimeColumn extends OrderColumn {
	public ReceiptTimeColumn() {
		super(3110, Language.getString("Time"));
	}

	@Override
	public Object getValue(LayoutRow row) {
		long time = row.getHost().getOrderRecord().getTime();
		// The time is in epoch milliseconds and is shown in 24-hour form in the default time zone;
		// a time of 0 gives null.
		return time == 0 ? null : new SimpleDateFormat("HH:mm:ss").format(new Date(time));
	}
}
