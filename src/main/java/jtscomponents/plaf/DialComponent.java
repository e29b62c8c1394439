/*
 * Draws a header dial: an antialiased circle in the foreground colour, sized to the smaller inner
 * side, with the sort icon centred inside when one is set. Its preferred size is a square one row
 * high, 16 pixels until setRowHeight changes it.
 */
package jtscomponents.plaf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A dial of a table header: a ring one row high, with the sort icon of its column inside.
 */
public class DialComponent extends JComponent {

	private int rowHeight = 16;
	private Icon sortIcon;

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public void setSortIcon(Icon icon) {
		sortIcon = icon;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(rowHeight, rowHeight);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Insets in = getInsets();
		// The diameter is the smaller inner side less one, so the outline's right and bottom
		// pixels stay inside the component; for example, 16 by 20 with no insets gives 15.
		int d = Math.min(getWidth() - in.left - in.right, getHeight() - in.top - in.bottom) - 1;
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(getForeground());
		g.drawOval(in.left, in.top, d, d);
		if (sortIcon != null) {
			// Centres the icon within the circle; for example, a diameter of 15 and an icon 9
			// pixels wide give an offset of 3.
			sortIcon.paintIcon(this, g, in.left + (d - sortIcon.getIconWidth() + 1) / 2, in.top + (d - sortIcon.getIconHeight() + 1) / 2);
		}
	}
}
