/*
 * Paints the arrow between an anchor and its dialog: a triangle filled with the background colour
 * and outlined in the border colour, or grey when none is given.
 */
package qmor.additionalparams;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import qmor.additionalparams.AdditionalParametersDialog.ConnectorDirection;

/**
 * The arrow of an anchored dialog, drawn in the anchor's window from the anchor to the dialog.
 */
class Connector extends JComponent {
	private final Color borderColor;
	private ConnectorDirection direction = ConnectorDirection.DOWN;

	Connector(Color borderColor) {
		this.borderColor = borderColor;
		setOpaque(false);
	}

	void setDirection(ConnectorDirection direction) {
		this.direction = direction;
	}

	/** The connector is drawn as a filled arrow whatever the style. */
	void setStyle(int style) {
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		Object opacity = getClientProperty("opacity");
		if (opacity != null)
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (Float) opacity));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The arrow is at most 10 px tall: h=16 gives tip=6, while h below 10 clamps tip to 0 and
		// the arrow spans the full height.
		int w = getWidth(), h = getHeight(), tip = Math.max(0, h - 10);
		// DOWN sets the base on the bottom edge with the apex pointing up; UP sets it on the top
		// edge with the apex h - tip down.
		Polygon arrow = direction == ConnectorDirection.DOWN
				? new Polygon(new int[] { 0, w / 2, w }, new int[] { h, tip, h }, 3)
				: new Polygon(new int[] { 0, w / 2, w }, new int[] { 0, h - tip, 0 }, 3);
		g2.setColor(getBackground());
		g2.fill(arrow);
		g2.setColor(borderColor != null ? borderColor : Color.GRAY);
		g2.draw(arrow);
		g2.dispose();
	}
}
