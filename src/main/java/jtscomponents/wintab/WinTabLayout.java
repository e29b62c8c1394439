package jtscomponents.wintab;

/**
 * The layout of a cell's caption (west) and value (east).
 */
public class WinTabLayout extends WintabLayout {
}
