package jcolumn;

import jclient.DialogHost;
import jclient.LayoutRow;

import ji18n.Language;

/**
 * The cancel button of an order row.
 */
public class CancelOrderColumn extends OrderColumn {
	public CancelOrderColumn() {
		super(3950, "");
	}

	/** The parameters do not list the cancel button. */
	@Override
	public boolean isEnabledFor(jtable.basic.TableView view, LayoutRow row) {
		return false;
	}

	@Override
	public Object getValue(LayoutRow row) {
		return DialogHost.isInactive(row.getHost()) || row.getHost().isEditing() ? "" : Language.getString("Cancel");
	}
}
