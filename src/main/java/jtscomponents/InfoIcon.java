/*
 * A 10-pixel grey circled "i" that carries a tooltip; it can only be built through create.
 */
package jtscomponents;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A small "i" that tells a cell has a tooltip.
 */
public class InfoIcon extends JComponent {
	private InfoIcon(String tooltip) {
		// An empty text becomes null, so no tooltip is registered for it.
		setToolTipText(tooltip.isEmpty() ? null : tooltip);
		setPreferredSize(new Dimension(10, 10));
	}

	public static InfoIcon create(String tooltip) {
		return new InfoIcon(tooltip);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Centres the circle vertically; for example, a height of 16 gives y 3.
		int y = (getHeight() - 10) / 2;
		g.setColor(java.awt.Color.GRAY);
		g.drawOval(0, y, 9, 9);
		g.drawLine(4, y + 4, 4, y + 7);
		g.drawLine(4, y + 2, 4, y + 2);
	}
}
