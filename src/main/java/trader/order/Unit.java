package trader.order;

/**
 * The unit of a size or an offset: an amount, or a percentage of a reference.
 */
public enum Unit {
	ABSOLUTE, PERCENT
}
