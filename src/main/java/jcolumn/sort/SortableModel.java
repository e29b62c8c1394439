package jcolumn.sort;

/**
 * A table model whose rows its sorter orders.
 */
public interface SortableModel {

	Sorter getSorter();

	/** The column at a column index of the table. */
	SortableColumn getColumn(int column);

	/** The sort that the header shows. */
	default Sorter getSortState() {
		return getSorter();
	}
}
