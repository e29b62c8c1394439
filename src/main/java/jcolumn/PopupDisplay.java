package jcolumn;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * The one hover popup of the tables: showing one hides the last.
 */
public class PopupDisplay {

	private static Popup current;

	static {
		// a hover elsewhere closes the popup before a new one shows
		jutils.EventDispatcher.INSTANCE.addListener(e -> hide());
	}

	public static void show(Point location, JComponent content) {
		hide();
		current = PopupFactory.getSharedInstance().getPopup(null, content, location.x, location.y);
		current.show();
	}

	public static void hide() {
		if (current != null) {
			current.hide();
			current = null;
		}
	}
}
