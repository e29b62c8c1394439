package trader.action;

import java.awt.event.ActionEvent;

import trader.common.ActionIcon;

/**
 * An action shown by its icon and the icon's text.
 */
public abstract class IconAction extends TraderAction {
	protected IconAction(ActionIcon icon) {
		super(icon.getText(), icon);
	}

	public abstract void perform(ActionEvent e);

	@Override
	public void actionPerformed(ActionEvent e) {
		perform(e);
	}
}
