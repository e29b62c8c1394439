package jtscomponents.wintab;

import jclient.OrderRecord;

/**
 * The record an editor edits, and the listeners of its changes.
 */
public interface EditorModel {
	OrderRecord getOrderRecord();

	void addListener(EditorListener l);

	void removeListener(EditorListener l);
}
