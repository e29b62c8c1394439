package trader.permticket.flowline;

/**
 * Follows the events of a flow-line editor.
 */
public interface FlowLineEditorListener {
	void flowLineChanged(FlowLineEditorEvent e);
}
