/*
 * Paints solid bars of one colour and thickness along the chosen sides and reserves the same
 * thickness as insets, so the content sits inside the bars.
 */
package jtscomponents.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Lines of one colour and width on the chosen sides: left, right, top, bottom.
 */
public class SideBorder implements Border {

	private final Color color;
	private final int width;
	private final boolean left, right, top, bottom;

	public SideBorder(Color color, int width, boolean left, boolean right, boolean top, boolean bottom) {
		this.color = color;
		this.width = width;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		g.setColor(color);
		// Side bars run the full height and the top and bottom bars the full width, so each corner
		// where two chosen sides meet is painted twice.
		if (left) g.fillRect(x, y, width, h);
		// The far bars start width pixels before the edge; for example, with x 0, w 100 and width
		// 2 the bar fills columns 98 and 99.
		if (right) g.fillRect(x + w - width, y, width, h);
		if (top) g.fillRect(x, y, w, width);
		if (bottom) g.fillRect(x, y + h - width, w, width);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// Each chosen side gets an inset equal to width and every other side gets 0; the Insets
		// constructor takes top, left, bottom and right in that order.
		return new Insets(top ? width : 0, left ? width : 0, bottom ? width : 0, right ? width : 0);
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}
}
