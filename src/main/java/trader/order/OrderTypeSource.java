package trader.order;

/**
 * The id of the kind of orders a handler creates.
 */
public interface OrderTypeSource {
	int getTypeId();
}
