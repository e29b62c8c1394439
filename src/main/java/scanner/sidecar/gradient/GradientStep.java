/*
 * Immutable pairing of a color with a float position. EMPTY_STEP, white at position 0, is what
 * ColorGradient returns for unmapped levels.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

public class GradientStep {

	public static final GradientStep	EMPTY_STEP		= new GradientStep( Color.WHITE, 0);

	private final float									position;
	private final Color									color;

	public Color getColor() {
		return color;
	}

	public float getPosition() {
		return position;
	}

	GradientStep( Color color, float position) {
		this.color = color;
		this.position = position;
	}
}
