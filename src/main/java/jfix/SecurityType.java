package jfix;

/**
 * The kinds of contracts, with their wire codes.
 */
public enum SecurityType {
	STOCK("STK", false), OPTION("OPT", true), FUTURE("FUT", false),
	// the currency of an FX hedge
	CASH("CASH", false);

	private final String code;
	private final boolean closePrice;

	SecurityType(String code, boolean closePrice) {
		this.code = code;
		this.closePrice = closePrice;
	}

	public String code() {
		return code;
	}

	/** Whether the last price of this kind is its close, where the close is known. */
	public boolean usesClosePrice() {
		return closePrice;
	}

	/** The name of the kind, such as "Stock". */
	public String getDisplayName() {
		return name().charAt(0) + name().substring(1).toLowerCase();
	}

	/** The type of the code; null for an unknown or empty code. */
	public static SecurityType fromCode(String code) {
		for (SecurityType t : values()) {
			if (t.code.equals(code)) {
				return t;
			}
		}
		return null;
	}
}
