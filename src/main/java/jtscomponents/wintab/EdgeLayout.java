package jtscomponents.wintab;

/**
 * Places components on the edges of a panel.
 */
public class EdgeLayout extends WintabLayout {
}
