package trader.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import trader.common.ActionIcon;

/**
 * An action of the trader's panels; its button takes its text and icon itself.
 */
public abstract class TraderAction extends AbstractAction implements LinkAction {
	// an action with its title and icon
	protected TraderAction() {
	}

	protected TraderAction(String label) {
		super(label);
	}

	protected TraderAction(String cmd, ActionIcon icon) {
		super(cmd, icon.getIcon());
	}

	public Icon getIcon() {
		return (Icon) getValue(SMALL_ICON);
	}

	public String getTitle() {
		return (String) getValue(NAME);
	}

	public String getText() {
		return getTitle();
	}

	@Override
	public String getLabel() {
		return getTitle();
	}

	/** Whether the action stays enabled whatever its panel's state. */
	public boolean isAlwaysEnabled() {
		return false;
	}
}
