package jtscomponents;

/**
 * Names of fonts; the default is a logical font that every Java platform has.
 */
public class FontNames {
	public static final String DEFAULT_FONT = "Dialog";
}
