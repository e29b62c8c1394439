package jsetting;

/**
 * The orders a page shows.
 */
public enum ShowOrderType {
	SHOW_ALL_ORDERS
}
