package jcolumn;

/**
 * The kind of a column: an order field, or an additional parameter.
 */
public enum ColumnType implements ColumnOptions {
	ORDER, PARAMETER
}
