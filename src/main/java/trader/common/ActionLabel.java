package trader.common;

import javax.swing.Icon;

import ji18n.Language;

/**
 * The text (a key of the bundle) and icon of an action.
 */
public class ActionLabel {

	private final String key;
	private final Icon icon;

	public ActionLabel(String key, Icon icon) {
		this.key = key;
		this.icon = icon;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return Language.getString(key);
	}

	public Icon getIcon() {
		return icon;
	}
}
