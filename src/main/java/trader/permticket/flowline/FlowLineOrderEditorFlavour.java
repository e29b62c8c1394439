package trader.permticket.flowline;

/**
 * Where a flow-line editor is used.
 */
public enum FlowLineOrderEditorFlavour {
	EXTENDED_ORDER_ENTRY
}
