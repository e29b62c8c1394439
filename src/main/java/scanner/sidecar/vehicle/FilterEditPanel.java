/*
 * Gives a filter's panel a left-flow layout and a UI that paints a rounded background before its
 * contents, but only while the panel is opaque.
 */
package scanner.sidecar.vehicle;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jtscomponents.plaf.JtsPanelUI;

import jutils.ColorPalette;

import obtator.jtscomponents.plaf.PaintUtil;

/**
 * The panel of a filter in the editor: opaque, with its rounded background, while selected.
 */
class FilterEditPanel extends JPanel {

	FilterEditPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		setUI(new FilterEditPanelUI());
		setOpaque(false);
	}

	private static class FilterEditPanelUI extends JtsPanelUI {

		@Override
		public void update(Graphics g, JComponent c) {
			// A transparent panel skips the fill, so switching opacity switches the background on
			// and off.
			if (c.isOpaque()) {
				g.setColor(ColorPalette.FILTER_PANEL_BACKGROUND);
				PaintUtil.fillRounded(g, 0, 0, c.getWidth(), c.getHeight());
				// Fills a 12-pixel-high band at the top right, which squares off that corner of
				// the rounded shape.
				g.fillRect(c.getWidth() - 12, 0, c.getWidth(), 12);
			}
			paint(g, c);
		}
	}
}
