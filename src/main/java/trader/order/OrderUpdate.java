package trader.order;

/**
 * What changed in an updated order.
 */
public interface OrderUpdate {
}
