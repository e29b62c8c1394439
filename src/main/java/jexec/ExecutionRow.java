package jexec;

/**
 * A row of an execution.
 */
public class ExecutionRow extends jclient.LayoutRow {
	public ExecutionRow(int tableId, jclient.DialogHost order, jtable.basic.TableConfig config) {
		super(tableId, order, config);
	}
}
