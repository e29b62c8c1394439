package jtscomponents.table.sparse;

import jclient.DialogHost;

/**
 * A table model that lays out the fields of one record as cells.
 */
public interface SparseTableModel {
	/** Shows the order. */
	void refresh(DialogHost order);

	/** What the cells of a sparse table show. */
	enum SparseTableLayoutStyle {
		ORDER
	}
}
