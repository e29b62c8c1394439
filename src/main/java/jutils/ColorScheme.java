package jutils;

import java.awt.Color;

/**
 * The colours of the program's panels and buttons.
 */
public class ColorScheme {
	public static final Color PANEL_BACKGROUND = new Color(0xF2F2F2);
	public static final Color BUTTON_BACKGROUND = new Color(0xE6ECF5);
	public static final Color BUTTON_BORDER = new Color(0x7A8CA8);
	public static final Color BUTTON_FOREGROUND = new Color(0x1C2A40);
}
