package jtable.basic;

import javax.swing.SwingUtilities;

/**
 * Runs an update of the open tables on the event thread, after the events already queued.
 */
public class TableUpdater {
	public static void update(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
