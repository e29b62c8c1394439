package jtscomponents.sidecar;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Where a sidecar goes: at the right edge of a component, inside the screen.
 */
public class SidecarAnchor {

	private final Component component;

	public SidecarAnchor(Component component) {
		this.component = component;
	}

	Point place(int width) {
		Point p = component.getLocationOnScreen();
		GraphicsConfiguration gc = component.getGraphicsConfiguration();
		Rectangle screen = gc.getBounds();
		int x = Math.min(p.x + component.getWidth(), screen.x + screen.width - width);
		return new Point(x, p.y + getMargin());
	}

	/** How far below the top of its anchor a sidecar starts. */
	public int getMargin() {
		return 0;
	}

	boolean isShowing() {
		return component.isShowing();
	}
}
