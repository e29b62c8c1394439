package jtscomponents.wintab;

/**
 * Follows the changes of an editor's model.
 */
public interface EditorListener {
	void editorChanged(EditorEvent e);
}
