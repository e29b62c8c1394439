package obtator.trader.common;

import java.awt.Dimension;

/**
 * Gaps between the parts of panels.
 */
public class Gaps {
	public static final Dimension BUTTON_GAP = new Dimension(6, 6);
	public static final Dimension INDENT = new Dimension(4, 4);
}
