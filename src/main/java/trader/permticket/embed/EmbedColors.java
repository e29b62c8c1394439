package trader.permticket.embed;

import java.awt.Color;

/**
 * The colours of an order ticket embedded in a dark window.
 */
public class EmbedColors {
	public static final Color BACKGROUND = new Color(0x1E1E1E);
	public static final Color HINT_FOREGROUND = Color.GRAY;
}
