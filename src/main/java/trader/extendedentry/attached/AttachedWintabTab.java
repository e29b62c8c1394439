package trader.extendedentry.attached;

import jtscomponents.wintab.WintabListener;

/**
 * Marker type for wintab listeners of attached-order panels. It adds no methods.
 */
public interface AttachedWintabTab extends WintabListener {
}
