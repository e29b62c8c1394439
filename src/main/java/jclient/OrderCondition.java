package jclient;

/**
 * A condition on an order.
 */
public interface OrderCondition {
	boolean matches(DialogHost order);
}
