package jcolumn;

/**
 * Column ids in the order a flow line shows them.
 */
public class ColumnIds {
	public static final int[] FLOW_LINE_ORDER = { 3100, 3294, 3180, 3190, 3912, 3220, 3240, 3900 };
}
