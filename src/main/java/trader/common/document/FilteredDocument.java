/*
 * Limits what a plain text document accepts: a string is inserted only if each of its characters
 * is of an allowed kind and the result fits within maxLength; otherwise the whole insertion is
 * dropped without notice.
 */
package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document of at most maxLength characters that takes letters, digits and other characters
 * only where allowed.
 */
public class FilteredDocument extends PlainDocument {

	private final int maxLength;
	private final boolean letters, digits, others;

	public FilteredDocument(int maxLength, boolean letters, boolean digits, boolean others) {
		this.maxLength = maxLength;
		this.letters = letters;
		this.digits = digits;
		this.others = others;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		for (char c : str.toCharArray()) {
			// Each character is a letter, else a digit, else an other, and one disallowed
			// character rejects the whole string; with only digits allowed, pasting "12a" inserts
			// nothing.
			if (Character.isLetter(c) ? !letters : Character.isDigit(c) ? !digits : !others) {
				return;
			}
		}
		// With maxLength 5 and 4 characters held, a 2-character paste is dropped entirely rather
		// than cut to fit.
		if (getLength() + str.length() <= maxLength) {
			super.insertString(offs, str, a);
		}
	}
}
