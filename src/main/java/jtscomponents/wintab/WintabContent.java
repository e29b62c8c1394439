package jtscomponents.wintab;

/**
 * The content of a window tab, bound to its order.
 */
public interface WintabContent extends WintabOrders {
}
