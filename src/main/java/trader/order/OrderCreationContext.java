package trader.order;

/**
 * What an order was created from.
 */
public interface OrderCreationContext {
}
