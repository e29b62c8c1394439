/*
 * Shows one modeless competing session dialog at a time. show closes any earlier dialog, builds
 * the text and three choice buttons, and keeps the dialog so that close can dispose it. Each
 * button disposes the dialog before it runs the listener's choice.
 */
package obtator.jconnection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Asks the user what to do about another session of the same user.
 */
public class SessionDialog {

	private static JDialog dialog;

	public static void show(Window parent, String username, Date expires, DialogListener listener) {
		// Disposes any older dialog first, so only one is open and tracked.
		close();
		JDialog d = new JDialog(parent, Language.getString("Competing_session"));
		d.setName("SessionDialog");
		JLabel text = new JLabel(Language.format("Competing_session_text",
				new Object[] { username, DateFormat.getDateTimeInstance().format(expires) }));
		text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(button(d, "Disconnect_other_session", listener::onDisconnectOther));
		buttons.add(button(d, "Switch_to_read_write", listener::onReadWrite));
		buttons.add(button(d, "Cancel", listener::onCancel));
		d.getContentPane().add(text, BorderLayout.CENTER);
		d.getContentPane().add(buttons, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		// Kept only after it is shown.
		dialog = d;
	}

	private static JButton button(JDialog d, String key, Runnable choice) {
		JButton button = new JButton(Language.getString(key));
		button.setName(key);
		button.addActionListener(e -> {
			// Disposes d directly, so the field still refers to it until the next show or close.
			d.dispose();
			choice.run();
		});
		return button;
	}

	public static void close() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
	}
}
