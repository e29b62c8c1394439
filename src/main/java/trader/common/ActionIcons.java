package trader.common;

import javax.swing.Icon;

import ji18n.Language;

/**
 * Icons of actions on orders, with their texts; the art is not here, so each is a blank
 * placeholder.
 */
public enum ActionIcons implements ActionIcon {
	/** Takes an order out of its parent's group. */
	SUBMIT_ORDER("Remove_from_group");

	private final String key;

	ActionIcons(String key) {
		this.key = key;
	}

	@Override
	public Icon getIcon() {
		return Icons.NOTICE.icon();
	}

	@Override
	public String getText() {
		return Language.getString(key);
	}
}
