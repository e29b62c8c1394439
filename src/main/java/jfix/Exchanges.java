package jfix;

/**
 * Exchange names.
 */
public class Exchanges {

	/** An exchange name is a word of capitals and digits; null is none. */
	public static boolean isValid(String exchange) {
		return exchange != null && exchange.matches("[A-Z][A-Z0-9.]+");
	}
}
