package jtscomponents.border;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

import jtoolbar.ToolbarPanel;

import trader.action.TraderAction;

/**
 * A toolbar of one action: its button, then its title, which a click on runs the action too.
 */
public class ActionToolbar extends ToolbarPanel {
	public ActionToolbar(TraderAction action, Icon icon, String title) {
		JButton button = new JButton(action);
		button.setIcon(icon);
		button.setText(null);
		button.setToolTipText(title);
		button.setName("sectionAction");
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		add(button, 0);
		getTitleLabel().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				button.doClick();
			}
		});
	}
}
