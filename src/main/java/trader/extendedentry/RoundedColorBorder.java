/*
 * Swing border that draws a rounded outline in one fixed color and reserves a fixed inset on each
 * side.
 */
package trader.extendedentry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import obtator.jtscomponents.plaf.PaintUtil;

class RoundedColorBorder extends AbstractBorder {
    
    private static final int cornerRadius = 6;
    
    private final Color color;
    
    public RoundedColorBorder(Color color) {
        super();
        this.color = color;
    }
    
    /**
     * Paints a rounded outline in the border color.
     *
     * @see javax.swing.border.Border#paintBorder(Component, Graphics, int, int,
     *      int, int)
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width,
            int height) {
        // The graphics color is saved and put back, so anything painted after the border keeps its
        // own color.
        Color save = g.getColor();
        g.setColor(color);
        PaintUtil.drawRoundRect(g, x, y, width, height, cornerRadius, 1.5f);
        g.setColor(save);
    }
    
    @Override
    public Insets getBorderInsets(Component c, Insets i) {
        // Always 2 at top and bottom and 4 at left and right. The passed Insets is ignored and a
        // new one is returned, so the zero Insets from the one-argument form has no effect.
        return new Insets(2, 4, 2, 4);
    }
    
    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }
    
}
