package jtscomponents.table.sparse;

/**
 * Joins a sparse table to its controller, and tells the table when its order is loading.
 */
public class SparseHelper {
	private SparseTableController controller;
	private SparseTable table;

	// a helper may bring the table it joins
	public SparseHelper() {
	}

	public SparseHelper(SparseTable table) {
		this.table = table;
	}

	/** The table of the model: the helper's own, or a new one. */
	public SparseTable createTable(SparseLayoutModel model) {
		if (table == null)
			return new SparseTable(model);
		table.setModel(model);
		return table;
	}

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
