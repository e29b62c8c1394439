package jtscomponents;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu item that shows and runs a hotkey's action.
 */
public class JtsHotkeyMenuItem extends JMenuItem {
	public JtsHotkeyMenuItem(Action action, KeyStroke hotkey) {
		super(action);
		setAccelerator(hotkey);
	}
}
