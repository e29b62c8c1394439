package qmor;

import java.awt.Container;

/**
 * Releases a closed window's content.
 */
public class ComponentDisposer {
	public static void dispose(Container content) {
		content.removeAll();
	}
}
