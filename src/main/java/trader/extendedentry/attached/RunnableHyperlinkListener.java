/*
 * Runs the given Runnable when a link is activated and ignores entered and exited events; unlike
 * ActionLinkListener, it does not catch what the Runnable throws.
 */
package trader.extendedentry.attached;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class RunnableHyperlinkListener implements HyperlinkListener {
    final Runnable action;

    RunnableHyperlinkListener(Runnable runnable) {
        action = runnable;
    }

    public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkevent.getEventType())) {
            action.run();
        }
    }
}
