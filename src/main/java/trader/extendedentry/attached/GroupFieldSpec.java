package trader.extendedentry.attached;

import javax.swing.JComponent;

import jtscomponents.border.ActionLink;
import jtscomponents.plaf.buttons.TagButton;

import trader.action.TraderAction;
import trader.common.tag.Tags;

public class GroupFieldSpec
	extends AttachedFieldSpec
{
	private static final int columnIds[] = { 3911,3912,3210,3130,3220,3240,3230, 3900  };
        
	public int[] getColumnIds( )
	{
		return columnIds;
	}
	
    public GroupFieldSpec( )
    {
        super( Tags.BUTTON );
    }

    /**
     * Uses a SecondaryAttachedSection as controller and a TagButton as aux component.
     */
    public AbstractAttachedSection createController( AttachedOrderManager owner, JComponent aux )
    {
        return new SecondaryAttachedSection( owner, aux );
    }

    public JComponent createAuxComponent( )
    {
        return new TagButton( Tags.BUTTON_AUX );
    }

    /**
     * Replaces the checkbox with a link bound to the row's remove action, so clicking it removes
     * the order from the group instead of toggling the row.
     */
    public JComponent createCheckBox( AttachedOrderRow owner )
    {
        TraderAction action = owner.getRemoveAction( );
        return new ActionLink( action, action.getText(), action.getIcon( ));
    }
}
