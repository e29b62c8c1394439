package qmor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The overlay of an anchor: a component laid over its row that takes the mouse while a popup is open.
 * A component offers one under the client property "overlay".
 */
public class OverlaySupport {
	public static Container findContainer(Component anchor) {
		return anchor.getParent();
	}

	public static Component findOverlay(Component anchor) {
		return anchor instanceof JComponent ? (Component) ((JComponent) anchor).getClientProperty("overlay") : null;
	}

	public static void forward(Container container, MouseEvent e) {
		container.dispatchEvent(SwingUtilities.convertMouseEvent((Component) e.getSource(), e, container));
	}
}
