/*
 * Action that attaches a primary section's adapter to the section's host through
 * AttachedWindowUtils.attachTo, anchored at a target component. The target is the event source
 * when it is a Component; a null or non-component source falls back to the section's own
 * component.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.ActionIcon;

class OpenComponentAction
    extends TraderAction
{
	final PrimaryAttachedSection owner;
    
    OpenComponentAction( PrimaryAttachedSection owner, String cmd, ActionIcon icon)
    {
    	super(cmd, icon);
    	this.owner = owner;
    }
    

    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource( );
        
        Component targetComponent;
        if ( !( source instanceof Component ))
             targetComponent = owner.getComponent( );
        else targetComponent = (Component) e.getSource( );

        AttachedWindowUtils.attachTo(  owner.getHost( ), owner.getAdapter( ), targetComponent );
    }
}
