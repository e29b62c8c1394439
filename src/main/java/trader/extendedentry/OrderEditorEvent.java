package trader.extendedentry;

import jtscomponents.wintab.EditorEvent;

/**
 * A change of an order editor's model, by kind.
 */
public class OrderEditorEvent extends EditorEvent {
	private final ExtendedOrderEditorEvent$Type type;

	public OrderEditorEvent(OrderEditorModel source, ExtendedOrderEditorEvent$Type type) {
		super(source);
		this.type = type;
	}

	public ExtendedOrderEditorEvent$Type getType() {
		return type;
	}
}
