package jutils;

import java.awt.Color;

/**
 * Fill colours of the program's cells.
 */
public class UiColors {
	public static final Color PANEL_FILL = new Color(0xFAFAFA);
}
