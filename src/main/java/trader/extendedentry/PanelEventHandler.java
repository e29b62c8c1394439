/*
 * Reacts to model events by scheduling the owner's reload debouncer for OrderEditorEvents whose
 * type maps to 1 or 2 in ExtendedEventTypeMap; all other events are ignored.
 */
package trader.extendedentry;

import jtscomponents.wintab.WintabEvent;
import jtscomponents.wintab.WintabEventListener;

class PanelEventHandler implements WintabEventListener {
    final ExtendedEntryPanel owner;

    PanelEventHandler(ExtendedEntryPanel extendedEntryPanel) {
        owner = extendedEntryPanel;
    }

    public void onEvent(WintabEvent event) {
        if (event instanceof OrderEditorEvent) {
            switch (ExtendedEventTypeMap.ordinals[((OrderEditorEvent)event).getType().ordinal()]) {
                case 1:
                case 2:
                    ExtendedEntryPanel.debouncerOf(owner).schedule();
                    break;

            }
        }
    }
}
