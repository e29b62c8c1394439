package trader.extendedentry.factory;

/**
 * Opens the extended order editor on an order row.
 */
public interface ExtendedEditorFactory {
}
