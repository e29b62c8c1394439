package scanner.sidecar.vehicle;

import java.awt.Graphics;

import javax.swing.JComponent;

import jtscomponents.plaf.JtsPanelUI;

import jutils.ColorPalette;

import obtator.jtscomponents.plaf.PaintUtil;

class FilterEditPanel$FilterEditPanelUI extends JtsPanelUI {

    @Override
    public void update(Graphics g, JComponent c) {
        // The background is painted only for opaque components.
        if (c.isOpaque()) {
            g.setColor(ColorPalette.FILTER_PANEL_BACKGROUND);
            PaintUtil.fillRounded(g, 0, 0, c.getWidth(), c.getHeight());
            // A 12-pixel strip at the top right is filled, squaring off that rounded corner.
            g.fillRect(c.getWidth() - 12, 0, c.getWidth(), 12);
        }
        paint(g, c);
    }
}
