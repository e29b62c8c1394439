package jtable.basic;

/**
 * A column of a table.
 */
public interface IBaseColumn {

	/** Columns of higher priority stay when the table is narrow. */
	int getPriority();
}
