package trader.common.factory;

/**
 * Opens the order editor popups of the order tables.
 */
public interface OrderPopupFactory {
}
