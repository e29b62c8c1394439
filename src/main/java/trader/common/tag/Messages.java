package trader.common.tag;

import ji18n.Language;

/**
 * Messages of the bundle, by their keys.
 */
public enum Messages {
	NOTICE_TOOLTIP;

	public String text() {
		return Language.getString(name());
	}
}
