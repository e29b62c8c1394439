package jtscomponents.table.sparse;

/**
 * Joins a sparse table to its controller, and tells the table when its order is loading.
 */
public class SparseHelper {
	private SparseTableController controller;
	private SparseTable table;

	public void setController(SparseTableController controller) {
		this.controller = controller;
	}

	public void setTable(SparseTable table) {
		this.table = table;
	}

	public void setLoading(boolean loading) {
		table.setEnabled(!loading);
	}

	public void destroy() {
		controller = null;
		table = null;
	}
}
