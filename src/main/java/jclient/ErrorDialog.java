/*
 * An ownerless error dialog, centred on the screen, that disposes itself once its option pane gets
 * a value.
 */
package jclient;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A window of an error; OK closes it.
 */
class ErrorDialog extends JDialog {
	ErrorDialog(String title, String message) {
		super((Frame) null, title);
		setName("errorDialog");
		JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
		// Any value change, such as pressing OK, closes the dialog.
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
		setContentPane(pane);
		pack();
		setLocationRelativeTo(null);
	}
}
