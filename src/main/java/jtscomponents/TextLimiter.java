/*
 * A plain document capped at maxChars characters: each insert is converted first, and an insert
 * that would pass the cap is dropped whole rather than cut short.
 */
package jtscomponents;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes at most maxChars characters, each insert converted first.
 */
public class TextLimiter extends PlainDocument {

	private final int maxChars;

	public TextLimiter(int maxChars) {
		this.maxChars = maxChars;
	}

	protected String convert(String s) {
		return s;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		String s = convert(str);
		// A null from convert drops the insert; for example, with a cap of 5 and 3 characters
		// present, "ab" is kept and "abc" is dropped.
		if (s != null && getLength() + s.length() <= maxChars) {
			super.insertString(offs, s, a);
		}
	}
}
