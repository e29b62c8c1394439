package trader.extendedentry;

import jtscomponents.wintab.EditorEvent;

/**
 * A change of an order editor's model, by kind.
 */
public class OrderEditorEvent extends EditorEvent {
	private final OrderEditorEventType type;

	public OrderEditorEvent(OrderEditorModel source, OrderEditorEventType type) {
		super(source);
		this.type = type;
	}

	public OrderEditorEventType getType() {
		return type;
	}
}
