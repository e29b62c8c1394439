package trader.permticket.flowline;

import jattrib.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;

/**
 * A column of an order field chosen from a list: its flow-line cell shows the choice arrow.
 */
public class ArrowAttributeColumn extends AttributeColumn implements IFlowLineOrderColumn {
	public ArrowAttributeColumn(Attribute attribute, ColumnOptions options, Object... choices) {
		super(attribute, options, choices);
	}

	public FlowLineDecoration getDecoration() {
		return FlowLineDecoration.CHOICE_ARROW;
	}
}
