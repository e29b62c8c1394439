package trader.common.tag;

import ji18n.Language;

/**
 * Labels of the bundle, by their keys.
 */
public enum TextTag {
	REGULAR_LABEL, REGULAR_LABEL_SUFFIX, PRE_LABEL, NIGHT_LABEL, NIGHT_SHORT_LABEL, SHORT_LABEL, TODAY;

	public String text() {
		return Language.getString(name());
	}
}
