package trader.order;

/**
 * The setup of the orders that a factory makes.
 */
public interface OrderSetupHandler {
}
