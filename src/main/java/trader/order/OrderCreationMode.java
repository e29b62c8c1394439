package trader.order;

/**
 * How a created order comes about: by the program on its own, and whether it stands alone.
 */
public interface OrderCreationMode {
	boolean isAutomatic();

	boolean isStandalone();
}
