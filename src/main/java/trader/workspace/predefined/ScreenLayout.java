package trader.workspace.predefined;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The screens of the workspace.
 */
public class ScreenLayout {
	private static final ScreenLayout INSTANCE = new ScreenLayout();

	public static ScreenLayout getInstance() {
		return INSTANCE;
	}

	/** The bounds of the screen that holds most of the rectangle. */
	public Rectangle getScreenFor(Rectangle r) {
		Rectangle best = null;
		int area = -1;
		for (GraphicsDevice d : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			Rectangle b = d.getDefaultConfiguration().getBounds();
			Rectangle i = b.intersection(r);
			int a = i.isEmpty() ? 0 : i.width * i.height;
			if (a > area) {
				area = a;
				best = b;
			}
		}
		return best;
	}
}
