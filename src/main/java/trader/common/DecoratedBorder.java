/*
 * Draws a wrapped border and floats a row of components over its top right corner. The components
 * go into the root pane's layered pane, on the palette layer, so they sit above the bordered
 * component and take up none of its insets. They are placed only while installed, and only on
 * paint. Each paint recomputes their positions, so they follow the component as it moves or
 * resizes. uninstall and destroy take them out of whatever holds them.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import obtator.trader.common.Destroyable;

/**
 * A border with components on its top right corner, such as a toolbar. Once installed, the
 * components are placed over the bordered component, moved by the offset, each time the border
 * is painted.
 */
public class DecoratedBorder implements Border, Destroyable {
	private final Border border;
	private final Component[] components;
	/**
	 * Shifts every placed component by this amount, in the bordered component's coordinates.
	 */
	private Point offset = new Point();
	private boolean installed;

	private DecoratedBorder(Border border, Component[] components) {
		this.border = border;
		this.components = components;
	}

	public static DecoratedBorder wrap(Border border, Component[] components, boolean left, boolean bottom) {
		return new DecoratedBorder(border, components);
	}

	public static DecoratedBorder create(Component[] components, boolean left, boolean bottom) {
		return new DecoratedBorder(BorderFactory.createEmptyBorder(), components);
	}

	public void setOffset(Point offset) {
		this.offset = offset;
	}

	/**
	 * Only sets the flag; the components appear on the next paint of the border.
	 */
	public void install() {
		installed = true;
	}

	public void uninstall() {
		installed = false;
		for (Component c : components) {
			Container parent = c.getParent();
			if (parent != null) {
				parent.remove(c);
				parent.repaint();
			}
		}
	}

	@Override
	public void destroy() {
		uninstall();
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		border.paintBorder(c, g, x, y, width, height);
		JRootPane root = SwingUtilities.getRootPane(c);
		// Nothing is placed until the border is installed and the component sits in a root pane.
		if (!installed || root == null)
			return;
		// Components are laid right to left from the right edge at their preferred widths. With x
		// 0, width 200 and widths 30 then 20, the first goes at 170 and the second at 150, before
		// the offset is added.
		int right = x + width;
		for (Component comp : components) {
			Dimension size = comp.getPreferredSize();
			right -= size.width;
			Point p = SwingUtilities.convertPoint(c, right + offset.x, y + offset.y, root.getLayeredPane());
			// Added only when it isn't already in the layered pane, so repeated paints don't
			// re-add it.
			if (comp.getParent() != root.getLayeredPane())
				root.getLayeredPane().add(comp, JLayeredPane.PALETTE_LAYER);
			comp.setBounds(p.x, p.y, size.width, size.height);
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// The decorations don't enlarge the insets, so they overlap the component's content.
		return border.getBorderInsets(c);
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}
}
