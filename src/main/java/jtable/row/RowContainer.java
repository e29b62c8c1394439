package jtable.row;

import jclient.RowContext;

/**
 * What holds rows: it shows a row again, and tells whether it is on screen.
 */
public interface RowContainer {
	void refresh(RowContext row);

	boolean isActive();
}
