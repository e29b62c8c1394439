package jcolumn.sort;

public interface Sortable {

	/** Sorts the rows by the model's sorter. */
	void sort();
}
