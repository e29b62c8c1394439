package jtscomponents.wintab;

/**
 * A change of an editor's model.
 */
public class EditorEvent extends WintabEvent {
	public EditorEvent(Object source) {
		super(source);
	}
}
