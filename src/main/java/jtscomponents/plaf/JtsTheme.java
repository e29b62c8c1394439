/*
 * A single shared theme whose getHighlightColor builds a new Color of the same fixed RGB value on
 * every call.
 */
package jtscomponents.plaf;

import java.awt.Color;

/**
 * Colours of the program's look.
 */
public class JtsTheme {

	private static final JtsTheme INSTANCE = new JtsTheme();

	public static JtsTheme getInstance() {
		return INSTANCE;
	}

	public Color getHighlightColor() {
		return new Color(0x3d, 0x7e, 0xdb);
	}
}
