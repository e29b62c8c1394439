package jutils;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A message window with its icon, not modal: the window that owns it goes on and may wait for it
 * to close.
 */
public class IconFactory extends JDialog {
	private final JLabel label;

	public IconFactory(Window owner, String text) {
		super(owner);
		setName("messageWindow");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		label = new JLabel(text, UIManager.getIcon("OptionPane.warningIcon"), JLabel.LEADING);
		label.setName("messageText");
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton ok = new JButton("OK");
		ok.setName("messageOk");
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		add(label, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public IconFactory setText(String text) {
		label.setText(text);
		pack();
		return this;
	}

	// the icons of the message windows, by kind
	private static final String[] ICONS = { "OptionPane.errorIcon", "OptionPane.warningIcon", "OptionPane.questionIcon", "OptionPane.informationIcon" };

	public static javax.swing.Icon getIcon(int kind) {
		return UIManager.getIcon(ICONS[kind]);
	}
}
