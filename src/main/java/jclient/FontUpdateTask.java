/*
 * Walks every window's component tree and fits each table's row height to the manager's font.
 */
package jclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;

/**
 * Fits the rows of the open tables to the manager's font.
 */
class FontUpdateTask implements Runnable {
	private final FontManager manager;

	FontUpdateTask(FontManager manager) {
		this.manager = manager;
	}

	public void run() {
		for (Window w : Window.getWindows()) {
			fit(w);
		}
	}

	private void fit(Component c) {
		// Row height is the font's line height plus 2 pixels, so 15 becomes 17. A table's own
		// children are not searched further.
		if (c instanceof JTable) {
			((JTable) c).setRowHeight(c.getFontMetrics(manager.getFont()).getHeight() + 2);
		} else if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				fit(child);
			}
		}
	}
}
