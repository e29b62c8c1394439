package jtable.basic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A hint word at the right of a cell, in a colour.
 */
public class ColorHintState implements HintState {

	private final Color color;
	private final String label;
	private final Font font;

	/** @param font the font of the word; null for the cell's font, smaller */
	public ColorHintState(Color color, String label, Font font) {
		this.color = color;
		this.label = label;
		this.font = font;
	}

	@Override
	public void paintHint(Graphics2D g) {
		if (g == null) {
			return;
		}
		Rectangle cell = g.getClipBounds();
		g.setFont(font != null ? font : g.getFont().deriveFont(g.getFont().getSize2D() - 2));
		g.setColor(color);
		g.drawString(label, cell.x + cell.width - g.getFontMetrics().stringWidth(label) - 3,
				cell.y + cell.height - g.getFontMetrics().getDescent() - 2);
	}
}
