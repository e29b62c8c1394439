/*
 * Panel that, when built with showBorder, paints a light-gray rounded backdrop sized to the
 * current clip bounds before drawing its child components.
 */
package scanner.sidecar.gradient;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import obtator.jtscomponents.plaf.PaintUtil;

class GradientPanel extends JPanel {

    GradientPanel(GradientTooltip gt, boolean showBorder) {
        parent = gt;
        this.showBorder = showBorder;
    }

    private final boolean showBorder;

    private final GradientTooltip parent;

    @Override
    public void paint(Graphics g) {
        if (showBorder) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint(GradientIndicator.LIGHT_GRAY);
            PaintUtil.fillRoundedLeft(g2, 0, 0, 10, g2.getClipBounds().height);
            PaintUtil.fillRounded(g2, 0, 0, g2.getClipBounds().width - 10, g2.getClipBounds().height);
        }
        // Only the children are painted after this; the panel's own background and border are not
        // drawn.
        super.paintComponents(g);
    }
}
