/*
 * Fixed RGB colours for panel borders, notices, combo arrows and the filter panel background,
 * shared as constants.
 */
package jutils;

import java.awt.Color;

/**
 * Colours of the panels.
 */
public class ColorPalette {

	public static final Color BORDER_COLOR = new Color(0x8c, 0x9d, 0xb5);
	public static final Color NOTICE_COLOR = new Color(0xd0, 0x70, 0x00);
	public static final Color COMBO_ARROW = new Color(0x40, 0x40, 0x40);
	public static final Color FILTER_PANEL_BACKGROUND = new Color(0xee, 0xf2, 0xf7);
}
