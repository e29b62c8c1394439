package trader.permticket.flowline;

/**
 * The kinds of events of a flow-line editor: its order set, its layout changed, a resize asked.
 */
public enum FlowLineEditorEventType {
	ORDER, LAYOUT, RESIZE_REQUEST
}
