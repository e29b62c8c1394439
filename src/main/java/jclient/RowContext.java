package jclient;

/**
 * The context of a table row: the order it shows.
 */
public abstract class RowContext {
	public abstract int getOrderId();
}
