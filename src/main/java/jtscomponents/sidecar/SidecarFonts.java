package jtscomponents.sidecar;

import java.awt.Font;

/**
 * Fonts of the sidecars.
 */
public class SidecarFonts {

	public static final Font DEFAULT_FONT = new Font(Font.DIALOG, Font.BOLD, 12);
}
