package jutils;

import java.awt.Color;

/**
 * Colours of the program's panels.
 */
public class Palette {

	public static final Color BUTTON_BAR_BACKGROUND = new Color(0xE4E8EE);
}
