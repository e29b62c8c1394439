package jutils;

/**
 * Dates as the server writes them.
 */
public class DateUtil {

	/** The expiry of a text such as 20240119, 2024-01-19 or 202401: its digits. */
	public static String toExpiry(String text) {
		return text.replaceAll("[^0-9]", "");
	}
}
