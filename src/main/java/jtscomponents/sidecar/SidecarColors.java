package jtscomponents.sidecar;

import java.awt.Color;

/**
 * Colours of the sidecars: a selected choice, and one under the mouse.
 */
public class SidecarColors {

	public static final Color SELECTED = new Color(0x9c, 0xc3, 0xf0);
	public static final Color SELECTED_ROLLOVER = new Color(0xbd, 0xd7, 0xf5);
}
