/*
 * Looks up a component's ancestors and its window's layered pane, and marks components attached
 * with a client property.
 */
package qmor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Swing look-ups of the anchored popups.
 */
public class SwingHelper {
	public static Container getAncestor(Class<?> type, Component c) {
		// The component itself counts when it is of the type, which
		// SwingUtilities.getAncestorOfClass alone would skip.
		return type.isInstance(c) ? (Container) c : SwingUtilities.getAncestorOfClass(type, c);
	}

	public static JLayeredPane getLayeredPane(Component c) {
		JRootPane root = SwingUtilities.getRootPane(c);
		return root == null ? null : root.getLayeredPane();
	}

	/** Marks a component as attached to a popup. */
	public static void setAttached(Component c, boolean attached) {
		((JComponent) c).putClientProperty("attached", attached);
	}
}
