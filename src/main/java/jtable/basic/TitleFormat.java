package jtable.basic;

/**
 * Column titles: one line, without the blanks at the start.
 */
public class TitleFormat {

	public static String format(String s) {
		return s == null ? null : s.replaceAll("[\\r\\n\\t]", " ").replaceFirst("^ +", "");
	}
}
