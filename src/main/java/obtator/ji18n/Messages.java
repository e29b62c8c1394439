/*
 * Looks up a localized text by key in the shared language bundle.
 */
package obtator.ji18n;

import ji18n.Language;

public class Messages {

	public static String get(String key) {
		return Language.getString(key);
	}
}
