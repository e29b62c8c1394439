package trader.permticket.flowline;

/**
 * An editor of an order in a flow line, with the listeners of its events.
 */
public interface FlowLineEditor {
	void addListener(FlowLineEditorListener l);

	void removeListener(FlowLineEditorListener l);

	void fireEvent(FlowLineEditorEventType type);
}
