package jtscomponents.wintab;

/**
 * The colour schemes of window tab contents.
 */
public enum WintabColorSchemaStyle {
	DEFAULT, POPUP, IBIS_BLACK
}
