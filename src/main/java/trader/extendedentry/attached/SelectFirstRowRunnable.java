package trader.extendedentry.attached;

import jclient.OrderRecord;

import jsecdef.SecDefEntry;
import jsecdef.SecDefList;

import jtable.row.RowServices;

class SelectFirstRowRunnable implements Runnable {
	final SecDefList rows;
	final OrderAttachHandler parent;

	SelectFirstRowRunnable(OrderAttachHandler handler, SecDefList entries) {
		this.parent = handler;
		this.rows = entries;
	}

	public void run() {
		OrderRecord record = null;

		// An empty list leaves the owner's product unchanged. Otherwise only the first entry
		// becomes the product record.
		if (this.rows.size() > 0) {
			record = RowServices.getInstance().getRecordFactory().createRecord((SecDefEntry) this.rows.get(0));
			this.parent.owner.setProduct(record);
		}
	}
}
