/*
 * Shows a non-modal OK/Cancel question about an order's message over the order's component and
 * forwards the user's answer to a message dialog listener.
 */
package jclient;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import feature.selector.menu.DialogListener;

import ji18n.Language;
import ji18n.messages.MessageText;

/**
 * Asks the user about a message of an order: OK shows it in full, Cancel withdraws it.
 */
class DialogController {
	void ask(DialogHost order, MessageText message, String detail) {
		DialogListener listener = new MessageDialogListener(order, message, detail);
		JOptionPane pane = new JOptionPane(Language.format("Show_message", new Object[] { message.title(), order }),
				JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = pane.createDialog(order.component(), message.title());
		// Because the dialog is non-modal, setVisible returns at once, and the answer arrives only
		// through the property listener.
		dialog.setModal(false);
		dialog.setName("messagePrompt");
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
			// Any value other than OK, including closing the window, is treated as Cancel.
			if (Integer.valueOf(JOptionPane.OK_OPTION).equals(e.getNewValue())) {
				listener.onOK();
			} else {
				listener.onCancel();
			}
		});
		dialog.setVisible(true);
	}
}
