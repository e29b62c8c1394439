/*
 * Paints a round dial whose look depends on the step set through setStyle. paintComponent turns
 * antialiasing on and then draws either a shaded disc in the step's color or, for EMPTY_STEP, a
 * flat dark disc. Afterwards it puts the previous antialias hint back. Both paths size the circle
 * with getDiameter and anchor it at the top-left inset corner, so a wide component shows its
 * circle at the left edge.
 */
package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Painted indicator icon that displays a color gradient step.
 * <p>
 * Renders as a colored circle with a gradient overlay when a
 * {@link GradientStep} is set, or as a flat neutral circle when
 * set to {@link GradientStep#EMPTY_STEP}.
 *
 */
public class GradientDial extends JComponent {

    private static final Color BACKGROUND_COLOR = new Color(41,41,41);

    private static final Color OUTLINE_COLOR = Color.BLACK;

    private static final int OUTLINE_WIDTH = 1;

    private GradientStep style;

    public void setStyle(GradientStep style) {
        this.style = style;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Saved so the shared Graphics gets its old hint back after painting and later components
        // draw as before.
        Object rh = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Compares by identity, so only the EMPTY_STEP instance itself takes the flat path.
        if (style != GradientStep.EMPTY_STEP) {
            paintGradient(g2);
        } else {
            paintFlat(g2);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, rh);
    }

    /**
     * Returns the circle diameter: the smaller of the inner width and height.
     */
    private int getDiameter() {
        Insets insets = getInsets();

        // Example: a 30×20 component with 1-pixel insets gives min(28, 18) = 18.
        return Math.min(getWidth() - insets.left - insets.right,
                getHeight() - insets.top - insets.bottom);
    }

    private void paintGradient(Graphics2D g2) {
        Insets insets = getInsets();
        Color c = g2.getColor();
        g2.setColor(style.getColor());
        int diameter = getDiameter();
        // underlying color
        g2.fillOval(insets.left, insets.top, diameter, diameter);
        Paint oldPaint = g2.getPaint();
        // topside gradient
        g2.setPaint(
                new GradientPaint(insets.left, insets.top,
                        new Color(1f, 1f, 1f, 0.4f), diameter / 2, diameter,
                        new Color(1f, 1f, 1f, 0f)));
        // The white layer fades from 40% opacity at the top left to clear lower down, lightening
        // the upper side; the black layer below does the reverse.
        g2.fillOval(insets.left, insets.top, diameter, diameter);
        // bottom side gradient
        g2.setPaint(
                new GradientPaint(insets.left, insets.top,
                        new Color(0f, 0f, 0f, 0f), diameter / 2, diameter,
                        new Color(0f, 0f, 0f, 0.4f)));
        g2.fillOval(insets.left, insets.top, diameter, diameter);
        g2.setPaint(oldPaint);
        // main color
        g2.setColor(style.getColor());
        // Inset by 2 on every side, so only a 2-pixel shaded rim stays visible; diameter 18 gives
        // a 14-pixel disc.
        g2.fillOval(insets.left + 2, insets.top + 2, diameter - 4,
                diameter - 4);
        g2.setColor(c);
    }

    private void paintFlat(Graphics2D g2) {
        Insets insets = getInsets();
        Color c = g2.getColor();
        g2.setColor(BACKGROUND_COLOR);
        int diameter = getDiameter();
        g2.fillOval(insets.left, insets.top, diameter, diameter);
        g2.setColor(OUTLINE_COLOR);
        // Leaves a 2-pixel dark-gray ring around a black disc.
        g2.fillOval(insets.left + 2, insets.top + 2, diameter - 4,
                diameter - 4);
        g2.setColor(c);
    }
}
