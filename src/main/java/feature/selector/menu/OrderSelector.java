package feature.selector.menu;

/**
 * The selection of an order, confirmed when its editor closes.
 */
public interface OrderSelector extends SelectorDialog {
}
