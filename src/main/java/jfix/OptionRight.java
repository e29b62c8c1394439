package jfix;

/**
 * The right of an option: call or put.
 */
public enum OptionRight {
	CALL('C'), PUT('P');

	private final char code;

	OptionRight(char code) {
		this.code = code;
	}

	public char code() {
		return code;
	}

	/** The right of the code C or P, either case; null for another code. */
	public static OptionRight fromCode(char c) {
		for (OptionRight r : values()) {
			if (r.code == Character.toUpperCase(c)) {
				return r;
			}
		}
		return null;
	}
}
