package ji18n.messages;

import ji18n.Language;

/**
 * The program's messages; the title and text of each come from the bundle (KEY_title, KEY).
 */
public enum MessageText {
	ORDER_REJECTED;

	public String id() {
		return name();
	}

	public String title() {
		return Language.getString(name() + "_title");
	}

	public String text() {
		return Language.getString(name());
	}
}
