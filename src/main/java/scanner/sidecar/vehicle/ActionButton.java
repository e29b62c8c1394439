package scanner.sidecar.vehicle;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A button of a sidecar's button bar, named after its text.
 */
public class ActionButton extends JButton {

	public ActionButton(String text, ActionListener listener) {
		super(text);
		setName(text);
		addActionListener(listener);
	}
}
