package obtator.trader.common.tag;

import ji18n.Language;

/**
 * A text of the bundle with {0}-style arguments.
 */
public class LocalizedTag {

	private final String key;

	public LocalizedTag(String key) {
		this.key = key;
	}

	public String format(String[] args) {
		return Language.format(key, args);
	}

	@Override
	public String toString() {
		return Language.getString(key);
	}
}
