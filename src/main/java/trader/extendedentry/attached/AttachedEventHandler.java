/*
 * Listener that keeps one attached section in step with attached-order events. Attribute changes
 * refresh the section's selection at once. Expand and new-order events queue the refresh on the
 * Swing event thread. Every other event class or event type is ignored.
 */
package trader.extendedentry.attached;

import javax.swing.SwingUtilities;

import jtscomponents.wintab.WintabEvent;

class AttachedEventHandler
    implements AttachedEventListener
{
	final AbstractAttachedSection owner;
	
    AttachedEventHandler( AbstractAttachedSection owner )
    {
    	this.owner = owner;
    }
    
    public void onEvent( WintabEvent e1 )
    {
        if ( !( e1 instanceof AttachedOrderEvent ))
            return;
        AttachedOrderEvent event = (AttachedOrderEvent) e1;

        switch( event.getType( ))
        {
            case ORDER_ATTRIBUTE:
                owner.updateSelection();
                return;

            case EXPAND:
            case NEW_ORDER:
                // The refresh is queued with invokeLater, so it runs after the current event has
                // been fully handled.
                SwingUtilities.invokeLater( AbstractAttachedSection.refreshTaskOf( owner ));
                return;
        }
    }
};
