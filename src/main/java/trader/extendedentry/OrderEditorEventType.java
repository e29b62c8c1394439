package trader.extendedentry;

/**
 * The kinds of changes of an order editor's model.
 */
public enum OrderEditorEventType {
	ORDER, ORDER_ATTRIBUTES, RESIZE_REQUEST
}
