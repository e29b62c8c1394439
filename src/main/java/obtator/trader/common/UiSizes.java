package obtator.trader.common;

import java.awt.Dimension;

/**
 * Sizes of the program's panels.
 */
public class UiSizes {
	public static final Dimension GAP = new Dimension(8, 8);
}
