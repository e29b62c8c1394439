package jtscomponents;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button of the program's panels.
 */
public class JtsButton extends JButton {
	public JtsButton(Action action) {
		super(action);
	}
}
