package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import ji18n.Language;

/**
 * A dialog with its content above an OK and a Cancel button. OK closes it when onOk agrees;
 * Cancel and Escape close it.
 */
public class BaseDialog extends JDialog {

	private final JButton okButton = new JButton(Language.getString("OK"));
	private final JPanel content = new JPanel(new BorderLayout());

	public BaseDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		init();
	}

	public BaseDialog(JDialog parent) {
		super(parent);
		init();
	}

	private void init() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JButton cancel = new JButton(Language.getString("Cancel"));
		okButton.setName("ok");
		cancel.setName("cancel");
		okButton.addActionListener(e -> {
			if (onOk()) {
				dispose();
			}
		});
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancel);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
		getRootPane().registerKeyboardAction(e -> onEscape(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void setContent(JComponent component) {
		content.add(component, BorderLayout.CENTER);
	}

	/** Centres the dialog on its parent. */
	public void placeDialog() {
		setLocationRelativeTo(getOwner());
	}

	protected void onEscape() {
		dispose();
	}

	/** @return true to close the dialog */
	public boolean onOk() {
		return true;
	}

	public JButton okButton() {
		return okButton;
	}
}
