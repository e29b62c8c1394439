/*
 * Receives zippy state-change events for a collapsible section. Its handler leaves them without
 * effect.
 */
package scanner.sidecar.vehicle;

import jtscomponents.zippy.ZippyEvent;
import jtscomponents.zippy.ZippyListener;

class NoopZippyListener implements ZippyListener
{
    NoopZippyListener(CollapsibleSection tce)
    {
        owner = tce;
    }

    public void zippyStateChanged(ZippyEvent e)
    {
    }
    
    private CollapsibleSection owner;
}
