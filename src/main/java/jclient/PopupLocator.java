package jclient;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Where a hover popup goes on the screen: beside the mouse, at the height asked for.
 */
public class PopupLocator {

	public static Point locate(MouseEvent e, int x, int y) {
		Point p = new Point(x + 12, y);
		SwingUtilities.convertPointToScreen(p, e.getComponent());
		return p;
	}
}
