package jtscomponents.border;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

import trader.action.TraderAction;

/**
 * An action shown as a link: its text and icon, without a button's frame.
 */
public class ActionLink extends JButton {
	public ActionLink(TraderAction action, String text, Icon icon) {
		super(action);
		setText(text);
		setIcon(icon);
		setName("actionLink");
		setForeground(Color.BLUE);
		setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 4));
		setContentAreaFilled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
