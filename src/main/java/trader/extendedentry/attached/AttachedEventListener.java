/*
 * Declares a listener interface that adds no members to WintabEventListener.
 */
package trader.extendedentry.attached;

import jtscomponents.wintab.WintabEventListener;

public interface AttachedEventListener extends WintabEventListener {
}
