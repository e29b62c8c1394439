package jcolumn.style;

/**
 * A text to show, with its style.
 */
public class DecoratedValue {

	private final String text;

	/** NORMAL, the one style there is, shows the text as it is. */
	public DecoratedValue(String text, DecorationStyle style) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** The texts of the values, one space apart. */
	public static String join(DecoratedValue[] values) {
		StringBuilder sb = new StringBuilder();
		for (DecoratedValue v : values) {
			sb.append(v.getText()).append(' ');
		}
		return sb.toString().replaceAll(" +", " ").trim();
	}
}
