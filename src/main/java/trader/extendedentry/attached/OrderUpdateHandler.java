/*
 * On each order update, refreshes that order in the sparse table model, marks the order as
 * updated, and fires a table-wide data change on the attached orders table.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;

import jtscomponents.table.sparse.SparseTableModel;

import trader.order.OrderUpdate;
import trader.order.OrderUpdateListener;

class OrderUpdateHandler implements OrderUpdateListener {
	final SparseTableModel sparseModel;
	final AttachedOrdersTable table;

	OrderUpdateHandler(AttachedOrdersTable table, SparseTableModel sparseModel) {
		this.table = table;
		this.sparseModel = sparseModel;
	}

	public void onOrderUpdated(DialogHost order, OrderUpdate update) {
		this.sparseModel.refresh(order);

		order.markUpdated(true);
		this.table.fireTableDataChanged();
	}
}
