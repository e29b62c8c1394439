/*
 * Subclasses give the title and message tags, the content and the OK and Cancel actions. show()
 * builds a new modeless dialog from these each time: the message label on top, the content in the
 * centre and the buttons at the bottom. The buttons only call onOk or onCancel and do not close
 * the dialog themselves. finish disposes the dialog, then passes the answer to the handler.
 */
package feature.messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A message dialog: its title, message and content, which the subclass gives, over OK and
 * Cancel; the answer goes to the handler. The dialog is built when it is shown.
 */
public abstract class MessageDialogBase {

	private final Window parent;
	private final MessageHandler handler;
	private final String message;
	/**
	 * Set by show(); finish needs show() to have run first, since it disposes this dialog.
	 */
	private JDialog dialog;

	protected MessageDialogBase(JFrame parent, MessageHandler handler, String message) {
		this((Window) parent, handler, message);
	}

	protected MessageDialogBase(Dialog parent, MessageHandler handler, String message) {
		this((Window) parent, handler, message);
	}

	private MessageDialogBase(Window parent, MessageHandler handler, String message) {
		this.parent = parent;
		this.handler = handler;
		this.message = message;
	}

	protected abstract Tag titleTag();

	protected abstract Tag messageTag();

	protected abstract JComponent buildContent();

	protected boolean isResizable() {
		return false;
	}

	protected Component createSpacer() {
		return Box.createVerticalStrut(10);
	}

	protected abstract void onOk();

	protected abstract void onCancel();

	public void show() {
		dialog = new JDialog(parent, titleTag().text(), Dialog.ModalityType.MODELESS);
		dialog.setName("messageDialog");
		dialog.setResizable(isResizable());
		// With a message, the tag's text is followed by a space and the message; without one, only
		// the tag's text shows.
		JLabel text = new JLabel(message == null ? messageTag().text() : messageTag().text() + " " + message);
		text.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		dialog.add(text, BorderLayout.NORTH);
		dialog.add(buildContent(), BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(createSpacer());
		for (String name : new String[] { "OK", "Cancel" }) {
			JButton b = new JButton(name);
			b.setName("message" + name);
			b.addActionListener(e -> {
				if (name.equals("OK")) onOk(); else onCancel();
			});
			buttons.add(b);
		}
		dialog.add(buttons, BorderLayout.SOUTH);
		dialog.pack();
		// Placed over the parent after pack, so the dialog's size is known when it is positioned.
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}

	protected void finish(int answer) {
		dialog.dispose();
		handler.onResult(answer);
	}
}
