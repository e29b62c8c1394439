package jfix;

/**
 * Helpers on the values of fields.
 */
public class FixValues {
	public static boolean isBlank(Object value) {
		return value == null || value.toString().isBlank();
	}
}
