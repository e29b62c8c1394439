package jcolumn;

/**
 * The kinds of columns.
 */
public class ColumnTypes {
	public static final ColumnType ORDER = ColumnType.ORDER;
	public static final ColumnType PARAMETER = ColumnType.PARAMETER;
}
