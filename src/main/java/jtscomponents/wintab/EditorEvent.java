package jtscomponents.wintab;

import java.util.EventObject;

/**
 * A change of an editor's model.
 */
public class EditorEvent extends EventObject implements WintabEvent {
	public EditorEvent(Object source) {
		super(source);
	}
}
