/*
 * Draws a rectangular outline of the given thickness, pushed in from the top-left by the
 * horizontal and vertical insets, while reserving space only on the right and bottom edges.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class InsetLineBorder extends AbstractBorder {
	private final int thickness;
	private final Color color;
	private final int horizontalInset;
	private final int verticalInset;

	public InsetLineBorder(Color lineColor, int lineThickness, int horizontal, int vertical) {
		this.thickness = lineThickness;
		this.color = lineColor;
		this.horizontalInset = horizontal;
		this.verticalInset = vertical;
	}

	@Override
	public Insets getBorderInsets(Component component) {
		// Both insets overloads reserve thickness on the right and bottom only, so layout stays
		// consistent whichever one Swing calls.
		return new Insets(0, 0, this.thickness, this.thickness);
	}

	@Override
	public Insets getBorderInsets(Component component, Insets insets) {
		insets.left = insets.top = 0;
		insets.right = (insets.bottom = this.thickness);
		return insets;
	}

	@Override
	public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
		// The rectangle spans from (x+horizontalInset, y+verticalInset) to the component's
		// bottom-right edge, and each pass draws one pixel further in. With width 100, inset 7 and
		// thickness 1, one drawRect at x+7 of width 92 covers columns x+7 through x+99.
		Color previousColor = graphics.getColor();

		int left = x + this.horizontalInset;
		int top = y + this.verticalInset;
		int innerWidth = width - this.horizontalInset;
		int innerHeight = height - this.verticalInset;
		graphics.setColor(this.color);
		int offset = 0;

		// one nested rectangle per pixel of thickness
		while (true) {
			if (offset >= this.thickness) {
				break;
			}
			graphics.drawRect(left + offset, top + offset, innerWidth - offset - offset - 1, innerHeight - offset - offset - 1);
			offset++;
			if (AttachedOrderManager.guard != 0) {
				break;
			}
		}
		graphics.setColor(previousColor);
	}
}
