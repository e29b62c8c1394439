package trader.tab;

import javax.swing.JFrame;

import trader.common.hotkey.HotkeyContext;

/**
 * A trading window with its own hotkeys.
 */
public abstract class TradingFrame extends JFrame {
	public abstract HotkeyContext getHotkeyContext();
}
