/*
 * Action that flushes the manager's perm ticket and then asks the owning panel to update. The
 * update request is made only after the flush has returned.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class ResetPanelAction
	extends TraderAction
{
	final AttachedOrderPanel owner;
	
	ResetPanelAction( AttachedOrderPanel owner, String label )
	{
		super(label);
		this.owner = owner;
	}
	
    public void actionPerformed( ActionEvent e )
    {
    	AttachedOrderPanel.getModelFor(owner).flushPermTicket( ); 
    	AttachedOrderPanel.requestUpdateFor(owner);
    }
};
