package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.common.ActionIcon;

class RemoveFromGroupAction
    extends trader.action.IconAction
{
    final AttachedOrderRow row;

	RemoveFromGroupAction( AttachedOrderRow row1, ActionIcon ico )
	{
		super(ico);
		row = row1;
	}
	
    @Override
    public void perform(ActionEvent e )
    {
         // Removes this row's own order from the group through the row's owning manager, passing
         // false as the last argument.
         AttachedOrderRow.getOwner(row).addOrder(row.getOrder(), row.getFieldSpec(), false );
    }
};
