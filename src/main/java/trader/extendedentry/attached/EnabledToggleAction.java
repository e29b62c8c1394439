/*
 * Action that switches which field spec the order manager treats as active. It passes the panel's
 * item when the panel is not selected, and null when it is. It reports itself as enabled at all
 * times.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

class EnabledToggleAction
    extends trader.action.TraderAction
{
    final AttachedOrderPanel owner;
    
    EnabledToggleAction( AttachedOrderPanel owner )
    {
    	this.owner = owner;
    }
    
    public boolean isEnabled( )
    {
        return true;
    }


    @Override
    public boolean isAlwaysEnabled( )
    {
        return true;
    }

    public void actionPerformed( ActionEvent e )
    {
    	AttachedOrderManager model = AttachedOrderPanel.getModelFor(owner);
    	
    	// Stays null when the panel is already selected, so setActiveType receives null in that
    	// case.
    	AttachedFieldSpec item = null;
    	
    	if ( !AttachedOrderPanel.isSelectedFor(owner))
    		item = owner.getItem();
        
    	model.setActiveType( item );
    }
};
