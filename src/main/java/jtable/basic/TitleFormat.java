package jtable.basic;

/**
 * Column titles: one line.
 */
public class TitleFormat {

	public static String format(String s) {
		return s == null ? null : s.replaceAll("[\\r\\n\\t]", " ");
	}
}
