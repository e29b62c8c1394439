package jcolumn;

import jclient.DialogHost;
import jclient.LayoutRow;

import ji18n.Language;

import trader.permticket.flowline.ArrowOrderColumn;

/**
 * The state of the order, and the server's last word on it.
 */
public class StatusColumn extends ArrowOrderColumn {
	public StatusColumn() {
		super(3130, Language.getString("Status"));
	}

	@Override
	public Object getValue(LayoutRow row) {
		DialogHost o = row.getHost();
		String state = o.getOrderState().toString();
		state = state.substring(state.indexOf(':') + 2);
		return o.getStatus().isEmpty() ? state : state + ": " + o.getStatus();
	}
}
