package trader.permticket.flowline;

import java.util.EventObject;

/**
 * An event of a flow-line editor.
 */
public class FlowLineEditorEvent extends EventObject {
	private final FlowLineOrderEditorEvent$Type type;

	public FlowLineEditorEvent(Object source, FlowLineOrderEditorEvent$Type type) {
		super(source);
		this.type = type;
	}

	public FlowLineOrderEditorEvent$Type getType() {
		return type;
	}
}
