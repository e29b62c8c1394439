/*
 * Posts a resize request on the owning panel, reached through the builder task's owner, whenever
 * the built pane is shown, resized or hidden.
 */
package trader.extendedentry;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class PanelResizeListener implements ComponentListener {
    final PanelBuilderTask task;

    PanelResizeListener(PanelBuilderTask builderTask) {
        task = builderTask;
    }

    public void componentShown(ComponentEvent componentevent) {
        ExtendedEntryPanel.fireResize(task.owner);
    }

    public void componentResized(ComponentEvent componentevent) {
        ExtendedEntryPanel.fireResize(task.owner);
    }

    /**
     * Moving the pane does not change its size, so no request is posted.
     */
    public void componentMoved(ComponentEvent componentevent) {
    }

    public void componentHidden(ComponentEvent componentevent) {
        ExtendedEntryPanel.fireResize(task.owner);
    }
}
