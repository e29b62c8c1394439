package jtscomponents.plaf;

/**
 * The table header look: the header's client property under FOREGROUND_KEY is the text colour.
 */
public class JtsLFTableHeaderUI {

	public static final Object FOREGROUND_KEY = "JtsLFTableHeaderUI.foreground";
}
