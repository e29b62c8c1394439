package jcolumn.style;

/**
 * How a value is shown.
 */
public enum DecorationStyle {
	NORMAL;

	public DecoratedValue styleNotation(String text) {
		return new DecoratedValue(text, this);
	}
}
