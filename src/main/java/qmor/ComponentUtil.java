package qmor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Component helpers of the editors.
 */
public class ComponentUtil {
	/** Removes the component's children, and those of its children too when deep. */
	public static void cleanup(JComponent c, boolean deep) {
		if (deep)
			for (Component child : c.getComponents())
				if (child instanceof JComponent)
					cleanup((JComponent) child, true);
		c.removeAll();
	}

	/** The deepest component at the point (in the parent's coordinates), or the parent itself. */
	public static Component findComponentAt(Component parent, Point p) {
		Component c = parent instanceof Container ? SwingUtilities.getDeepestComponentAt(parent, p.x, p.y) : null;
		return c == null ? parent : c;
	}
}
