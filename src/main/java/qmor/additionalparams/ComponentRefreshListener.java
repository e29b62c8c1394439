/*
 * Relays component events to the owning panel's table, calling its updateLayout whenever the
 * watched component is shown, resized or hidden.
 */
package qmor.additionalparams;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ComponentRefreshListener implements ComponentListener {
    final ParametersPanel owner;

    ComponentRefreshListener(ParametersPanel outer) {
        this.owner = outer;
    }

    @Override
    public void componentShown(ComponentEvent event) {
        this.owner.table.updateLayout();
    }

    @Override
    public void componentResized(ComponentEvent event) {
        this.owner.table.updateLayout();
    }

    /**
     * A move alone triggers no layout update.
     */
    @Override
    public void componentMoved(ComponentEvent event) {
    }

    @Override
    public void componentHidden(ComponentEvent event) {
        this.owner.table.updateLayout();
    }

}
