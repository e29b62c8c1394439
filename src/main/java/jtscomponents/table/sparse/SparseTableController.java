package jtscomponents.table.sparse;

import jclient.DialogHost;

import jcolumn.ColumnListener;

/**
 * Puts an order into a sparse table's model and keeps the table up to date with it.
 */
public class SparseTableController {
	private final SparseLayoutModel model;
	private Object tableUi;

	public SparseTableController(SparseLayoutModel model, SparseHelper helper, ColumnListener listener) {
		this.model = model;
	}

	/** The look of the table, as the ticket gives it. */
	public void setTableUi(Object ui) {
		tableUi = ui;
	}

	public Object getTableUi() {
		return tableUi;
	}

	public void setOrder(DialogHost order) {
		model.setOrder(order);
	}

	public void refresh() {
		model.fireTableDataChanged();
	}

	public void startLoading() {
		model.setLoading(true);
	}

	public void stopLoading() {
		model.setLoading(false);
	}

	public void dispose() {
		model.setOrder(DialogHost.EMPTY);
	}
}
