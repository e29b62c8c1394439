package jtscomponents.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

/**
 * A border layout whose centre may be left at its preferred size instead of filling the rest.
 */
public class WintabLayout extends BorderLayout {
	private boolean fillCenter;

	public void setFillCenter(boolean fill) {
		fillCenter = fill;
	}

	@Override
	public void layoutContainer(Container target) {
		super.layoutContainer(target);
		Component center = getLayoutComponent(CENTER);
		if (center != null && !fillCenter) {
			Dimension size = center.getPreferredSize();
			center.setSize(Math.min(size.width, center.getWidth()), center.getHeight());
		}
	}
}
