package jcolumn;

public interface ColumnListener {

	/** The quote field the column shows (4 bid, 5 ask, 7 last); -1 for none. */
	default int getField() {
		return -1;
	}
}
