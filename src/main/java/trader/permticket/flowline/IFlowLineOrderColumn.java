package trader.permticket.flowline;

/**
 * A column of a flow line that decorates its cell.
 */
public interface IFlowLineOrderColumn {
	/** The decoration of a flow-line cell. */
	enum FlowLineDecoration {
		NONE, CHOICE_ARROW
	}

	FlowLineDecoration getDecoration();
}
