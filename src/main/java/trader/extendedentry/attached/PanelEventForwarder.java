/*
 * Listener that hands each AttachedOrderEvent to the owning order panel's static handler and
 * ignores every other wintab event.
 */
package trader.extendedentry.attached;

import jtscomponents.wintab.WintabEvent;

class PanelEventForwarder implements AttachedEventListener
{
	final AttachedOrderPanel owner;
	
    PanelEventForwarder( AttachedOrderPanel owner )
    {
    	this.owner = owner;
    }
    
    public void onEvent( WintabEvent e1 )
    {
        if ( e1 instanceof AttachedOrderEvent )
        {
        	AttachedOrderEvent event = (AttachedOrderEvent) e1;
            AttachedOrderPanel.handleEventFor( owner, event );
        }
    }
}
