package jtscomponents;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button drawn with its own background and border.
 */
public class StyledButton extends JButton {
	public StyledButton(Action action) {
		super(action);
		setContentAreaFilled(false);
		setOpaque(true);
		setFocusPainted(false);
	}
}
