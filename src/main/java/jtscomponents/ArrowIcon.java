/*
 * Paints a small filled triangle pointing down, in a colour that stays black until setColor is
 * called.
 */
package jtscomponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small arrow pointing down, in its colour.
 */
public class ArrowIcon implements Icon {

	private Color color = Color.BLACK;

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		// The corners are (0,2), (8,2) and (4,6) from the origin, inside the icon's 9 by 8 box.
		g.fillPolygon(new int[] { x, x + 8, x + 4 }, new int[] { y + 2, y + 2, y + 6 }, 3);
	}

	@Override
	public int getIconWidth() {
		return 9;
	}

	@Override
	public int getIconHeight() {
		return 8;
	}
}
