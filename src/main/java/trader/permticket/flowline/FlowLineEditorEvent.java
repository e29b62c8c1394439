/*
 * Carries the kind of change a flow-line editor reports, with the object that fired it as source.
 */
package trader.permticket.flowline;

import java.util.EventObject;

/**
 * An event of a flow-line editor.
 */
public class FlowLineEditorEvent extends EventObject {
	private final FlowLineEditorEventType type;

	public FlowLineEditorEvent(Object source, FlowLineEditorEventType type) {
		super(source);
		this.type = type;
	}

	public FlowLineEditorEventType getType() {
		return type;
	}
}
