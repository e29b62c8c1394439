package obtator.jtscomponents.plaf;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Painting helpers of the program's look.
 */
public class PaintUtil {
	/** An antialiased rounded outline inside the given bounds. */
	public static void drawRoundRect(Graphics g, int x, int y, int w, int h, int radius, float stroke) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(stroke));
		int inset = (int) Math.ceil(stroke / 2);
		g2.drawRoundRect(x + inset, y + inset, w - 2 * inset, h - 2 * inset, radius, radius);
		g2.dispose();
	}

	// filled rounded shapes, all corners or only the left ones
	public static void fillRounded(Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.fillRoundRect(x, y, w, h, 10, 10);
		g2.dispose();
	}

	public static void fillRoundedLeft(Graphics2D g, int x, int y, int w, int h) {
		fillRounded(g, x, y, w + 10, h);
	}
}
