/*
 * Swing action that, when fired, asks the owning panel's order manager to create an order from the
 * field spec that the panel currently holds.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction
    extends AbstractAction
{
	final AttachedOrderPanel owner;
	
	ApplyAction( AttachedOrderPanel owner )
	{
		this.owner = owner;
	}
	
    public void actionPerformed( ActionEvent e )
    {
        AttachedOrderPanel.getModelFor(owner).createOrder( owner.getItem());
    }
}
