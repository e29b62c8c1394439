/*
 * Holds four green and four red gradient steps and maps a signed level to one of them. Levels 1 to
 * 4 pick green, -1 to -4 pick red, and anything else gives EMPTY_STEP. One constructor lightens
 * pure colours by a lightness coefficient. The other ramps a single channel between two integers,
 * with every position set to 1.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

import jtscomponents.plaf.JtsRoundedButtonUI;

public class ColorGradient {

	private GradientStep[]		greenShades			= null;
	private GradientStep[]		redShades			= null;

	public static final int		LEVEL_COUNT	= 4;

	/**
	 * Default constructor 
	 */
	public ColorGradient() {
		// Delegates to the integer ramp constructor with start 60, stop 255 and lightness 30.
		this(	60, // min value
					255, // max value
					30);
	}

	
	/**
	 * Constructor with lightness calculation 
	 */
	public ColorGradient( int maxRGBValue,
			float lightness) {
		greenShades = new GradientStep[LEVEL_COUNT];
		redShades = new GradientStep[LEVEL_COUNT];

		Color greenColor = new Color( 0, maxRGBValue, 0);
		Color redColor = new Color( maxRGBValue, 0, 0);

		// Coefficients and positions run evenly from the lightness value towards 1 in LEVEL_COUNT
		// steps. With lightness 0.2 the offset is 0.2, giving 0.2, 0.4, 0.6 and 0.8.
		float startPos = + lightness;
        float endPos = 1;
        float offset = (endPos - startPos) / LEVEL_COUNT;
		for( int i = LEVEL_COUNT - 1; i >= 0; --i) {
			float pos = startPos + offset * i;
			float coef = startPos + offset * i;
			greenShades[i] = new GradientStep(
					JtsRoundedButtonUI.lighten( greenColor, coef),
					pos);
			redShades[i] = new GradientStep(
					JtsRoundedButtonUI.lighten( redColor, coef),
					pos);
		}
	}
		
	/**
	 * Constructor
	 */
	public ColorGradient( int start, int stop, int lightness) {
		greenShades = new GradientStep[LEVEL_COUNT];
		redShades = new GradientStep[LEVEL_COUNT];

        // With the defaults, (255 - 30 - 60) / 3 = 55, so the channel values are 60, 115 and 170,
        // and the top level is set to 255.
        int segmentLength = (stop - lightness - start) / 3;
		for( int i = LEVEL_COUNT - 1; i >= 0; --i) {
            int c = start + segmentLength * i;
            if (i == LEVEL_COUNT - 1) {
            	// The top level always takes the stop value, whatever the integer division left
            	// over.
            	c = stop;
			}
			greenShades[i] = new GradientStep(
					new Color( 0, c, 0), 1);
			redShades[i] = new GradientStep(
					new Color( c, 0, 0), 1);
		}		
	}

	public static int hitCount;

	public GradientStep stepFor( int level) {
		// Level 0 and anything beyond ±LEVEL_COUNT give EMPTY_STEP.
		if( level > 0 && level <= LEVEL_COUNT) {
			return greenShades[level - 1];
		} else if( level < 0 && level >= -LEVEL_COUNT) {
			// Level -1 maps to redShades[0] and -4 to redShades[3].
			return redShades[Math.abs( level) - 1];
		}
		
		return GradientStep.EMPTY_STEP;
	}

	public int levelCount() {
		return LEVEL_COUNT;
	}
}
