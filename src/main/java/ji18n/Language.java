package ji18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's texts, from the one properties bundle ji18n/Language.
 */
public class Language {

	private static final ResourceBundle bundle = ResourceBundle.getBundle("ji18n.Language");

	/** The text of the key; the key itself where the bundle has none. */
	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String format(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	public static String getText(String key) {
		return getString(key);
	}

	public static String get(String key) {
		return getString(key);
	}
}
