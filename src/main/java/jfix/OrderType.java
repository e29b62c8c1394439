package jfix;

/**
 * The kind of an order in the server's order lists.
 */
public enum OrderType {
	/** Shown to the sessions of its account, and to those that track it. */
	FILTERED,
	/** Done: shown to every session. */
	FINISHED
}
