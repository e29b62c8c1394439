package trader.common.tag;

/**
 * Joins tag keys into one tag string.
 */
public enum TagFormat {
	LIST;

	public String join(String[] keys) {
		return String.join(",", keys);
	}
}
