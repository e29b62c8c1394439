package trader.permticket.flowline;

import jcolumn.OrderColumn;

/**
 * An order column whose flow-line cell carries a caption or an arrow.
 */
public class ArrowOrderColumn extends OrderColumn implements IFlowLineOrderColumn {
	public ArrowOrderColumn(int id, String name) {
		super(id, name);
	}

	public FlowLineDecoration getDecoration() {
		return FlowLineDecoration.NONE;
	}
}
