package obtator.trader.common;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the look and feel.
 */
public class Colors {
	public static Color panelBackground() {
		return UIManager.getColor("Panel.background");
	}
}
