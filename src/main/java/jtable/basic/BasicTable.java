package jtable.basic;

import java.awt.Window;

/**
 * A table of the program: the popups anchored on it register with it.
 */
public interface BasicTable extends TableHost {
	void registerPopup(Window popup);

	void unregisterPopup(Window popup);
}
