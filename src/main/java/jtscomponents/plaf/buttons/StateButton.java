package jtscomponents.plaf.buttons;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * A button with the text of its tag. With an action it is a header that shows its state: an
 * arrow down while active, to the right otherwise.
 */
public class StateButton extends JButton {
	public StateButton(TraderAction action, Tag tag) {
		super(action);
		setText(tag.getText());
		setName(tag.getKey());
		if (action != null) {
			setBorder(BorderFactory.createEmptyBorder(2, 14, 2, 4));
			setContentAreaFilled(false);
			setFocusPainted(false);
		}
	}

	protected boolean isActive() {
		return false;
	}

	public void addClickAction(Action action) {
		addActionListener(action);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getAction() == null)
			return;
		g.setColor(getForeground());
		int y = getHeight() / 2;
		if (isActive())
			g.fillPolygon(new int[] { 3, 11, 7 }, new int[] { y - 2, y - 2, y + 3 }, 3);
		else
			g.fillPolygon(new int[] { 5, 10, 5 }, new int[] { y - 4, y, y + 4 }, 3);
	}
}
