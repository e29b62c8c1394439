package jtscomponents.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button painted as a rounded shape: filled with its background colour, outlined with its
 * border colour, and with the focus colour while it has the focus.
 */
public class JtsRoundedButtonUI extends BasicButtonUI {

	/** The colour moved towards white by the fraction f. */
	public static Color lighten(Color c, float f) {
		return new Color(c.getRed() + (int) ((255 - c.getRed()) * f), c.getGreen() + (int) ((255 - c.getGreen()) * f),
				c.getBlue() + (int) ((255 - c.getBlue()) * f));
	}

	protected float getBorderWidth() {
		return 2F;
	}

	protected Color getBackgroundColor(AbstractButton b) {
		return b.getModel().isRollover() ? lighten(b.getBackground(), 0.3f) : b.getBackground();
	}

	protected Color getBorderColor(AbstractButton b) {
		return Color.GRAY;
	}

	protected boolean isFilled(JComponent c) {
		return c.isOpaque();
	}

	protected Color getFocusColor() {
		return Color.BLUE;
	}

	@Override
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setRolloverEnabled(true);
		b.setOpaque(false);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = c.getWidth() - 1, h = c.getHeight() - 1;
		if (isFilled(c)) {
			g2.setColor(getBackgroundColor(b));
			g2.fillRoundRect(0, 0, w, h, 8, 8);
		}
		g2.setStroke(new BasicStroke(getBorderWidth()));
		g2.setColor(b.hasFocus() ? getFocusColor() : getBorderColor(b));
		g2.drawRoundRect(0, 0, w, h, 8, 8);
		g2.dispose();
		super.paint(g, c);
	}
}
