package jtscomponents.wintab;

/**
 * Follows the events of a window tab; an editor's changes are such events.
 */
public interface WintabEventListener extends EditorListener {
	void onEvent(WintabEvent e);

	@Override
	default void editorChanged(EditorEvent e) {
		onEvent(e);
	}
}
