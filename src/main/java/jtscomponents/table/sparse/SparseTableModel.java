package jtscomponents.table.sparse;

/**
 * A table model that lays out the fields of one record as cells.
 */
public interface SparseTableModel {
	/** What the cells of a sparse table show. */
	enum SparseTableLayoutStyle {
		ORDER
	}
}
