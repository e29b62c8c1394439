package jibtypes;

/**
 * The order types, with their wire code (FIX tag 40) and label.
 */
public enum OrderType {
	LIMIT("2", "LMT"), MARKET("1", "MKT"), STOP("3", "STP"), STOP_LIMIT("4", "STP LMT"), TRAILING("P", "TRAIL"), MARKETABLE_LIMIT("K", "MKT LMT");

	/** The price fields of an order. */
	public enum OrderPriceType {
		LIMIT_PRICE, STOP_PRICE
	}

	private final String code;
	private final String label;

	OrderType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String code() {
		return code;
	}

	public static OrderType of(String code) {
		for (OrderType t : values())
			if (t.code.equals(code) || t.label.equals(code))
				return t;
		return null;
	}

	public boolean hasLimitPrice() {
		return this == LIMIT || this == STOP_LIMIT || this == MARKETABLE_LIMIT;
	}

	public boolean hasStopPrice() {
		return this == STOP || this == STOP_LIMIT || this == TRAILING;
	}

	public boolean isStop() {
		return this == STOP;
	}

	public boolean isStopLimit() {
		return this == STOP_LIMIT;
	}

	/** The plain type of a variant: a marketable limit is a limit. */
	public OrderType normalize() {
		return this == MARKETABLE_LIMIT ? LIMIT : this;
	}

	@Override
	public String toString() {
		return label;
	}
}
