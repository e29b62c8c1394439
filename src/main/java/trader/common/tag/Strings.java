package trader.common.tag;

import ji18n.Language;

/**
 * Texts of the bundle, by their keys.
 */
public enum Strings {
	SPREAD_TITLE, OK, CANCEL;

	public String text() {
		return Language.getString(name());
	}
}
