/*
 * Action that unbinds a secondary section's adapter from a component through
 * AttachedWindowUtils.unbind. The component is the event source when that source is an AWT
 * Component. A null or non-component source falls back to the section's own component.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.ActionIcon;

    class OpenAttributeAction
        extends TraderAction
    {
    	final SecondaryAttachedSection owner;
    	
    	OpenAttributeAction( SecondaryAttachedSection owner, String cmd, ActionIcon icon )
    	{
    		super( cmd, icon );
    		
    		this.owner = owner;
    	}
    	
        public void actionPerformed( ActionEvent e )
        {
            Object source = e.getSource( );
            
            Component targetComponent;
            // instanceof is false for null, so a null source also takes the fallback branch.
            if ( !( source instanceof Component ))
                 targetComponent = owner.getComponent( );
            else targetComponent = (Component) e.getSource( );

            AttachedWindowUtils.unbind( owner.getAdapter(), targetComponent );
        }
    };
