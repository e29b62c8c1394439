/*
 * Listener that passes only AttachedOrderEvent instances on to the owning orders panel's static
 * handler and drops every other wintab event.
 */
package trader.extendedentry.attached;

import jtscomponents.wintab.WintabEvent;

class OrderEventForwarder
    implements AttachedEventListener
{
	final AttachedOrdersPanel owner;
	
    OrderEventForwarder( AttachedOrdersPanel owner )
    {
    	this.owner = owner;
    }
    
    public void onEvent( WintabEvent e1 )
    {
        if ( e1 instanceof AttachedOrderEvent )
            AttachedOrdersPanel.handleEventFor( owner, (AttachedOrderEvent) e1 );
    }
}
