package jtoolbar;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A toolbar button of an action.
 */
public class ToolButton extends JButton {

	public ToolButton(Action action) {
		super(action);
		setFocusable(false);
	}
}
