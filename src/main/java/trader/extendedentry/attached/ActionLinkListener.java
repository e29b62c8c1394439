/*
 * Runs one of the links pane's actions when a link is activated, choosing it by the index written
 * in the link description.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class ActionLinkListener implements HyperlinkListener {
    final AttachedOrderLinksPane owner;

    ActionLinkListener(AttachedOrderLinksPane attachedOrderLinksPane) {
        owner = attachedOrderLinksPane;
    }

    public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkevent.getEventType())) {
            try {
                // the link description holds the index of the action to run
                int index = Integer.parseInt(hyperlinkevent.getDescription());
                // Out-of-range indexes are skipped: with three actions "2" runs the third and "5"
                // runs nothing. A non-numeric or null description throws NumberFormatException,
                // which is caught and ignored below, as is anything the action throws.
                if (index >= 0) {
                    if (index < AttachedOrderLinksPane.getActions(owner).length) {
                        AttachedOrderLinksPane.getActions(owner)[index].actionPerformed(new ActionEvent(owner, index, null));
                    }
                }
            } catch (Exception ignored) {}
        }
    }
}
