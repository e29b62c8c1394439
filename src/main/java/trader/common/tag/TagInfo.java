package trader.common.tag;

import ji18n.Language;

/**
 * A localized text of the bundle, by its key.
 */
public class TagInfo {
	private final String key;

	public TagInfo(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return Language.getString(key);
	}

	public String getName() {
		return getText();
	}

	@Override
	public String toString() {
		return getText();
	}
}
