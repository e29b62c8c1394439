/*
 * Base description of one kind of attached-order field. It holds the Tag that names the field and
 * supplies defaults that subclasses override, such as having no editor, no section controller and
 * no expansion. Each subclass must supply the column ids that AttachedOrderRow turns into its
 * editor layout. createCheckBox builds the row's leading control and binds it to the row's toggle
 * model.
 */
package trader.extendedentry.attached;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.border.Border;

import trader.common.tag.Tag;

public abstract class AttachedFieldSpec
{
    private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder( 0, 8, 0, 4);

    private final Tag tag;

    
    public JComponent createEditor( )
    {
        return null;
    }

    public JComponent createAuxComponent( )
    {
        return null;
    }

    public String getTagName( )
    {
        return this.tag.getText();
    }


    public Tag getTag( )
    {
        return this.tag;
    }


    public Tag getOverrideTag( )
    {
        return null;
    }

    public boolean isExpandable( )
    {
        return false;
    }

    public AbstractAttachedSection createController( AttachedOrderManager owner, JComponent aux )
    {
        return null;
    }
        
    
    public abstract int[] getColumnIds( );
    

    public AttachedFieldSpec(Tag tag )
    {
        this.tag = tag ;
    }
    
    public JComponent createCheckBox( AttachedOrderRow owner )
    {
        // The label comes from the row's tag, not from this spec's tag; a row built without a tag
        // gets a plain JCheckBox instead.
        Tag tag = owner.getTag( );
        JCheckBox checkbox;
        if (tag == null)
             checkbox = new JCheckBox( );
        else checkbox = tag.createCheckBox();
        checkbox.setFont( AttachedOrdersPanel.defaultFont());
        checkbox.setBorder( EMPTY_BORDER );
        checkbox.setOpaque( false );
        // Sharing the row's ButtonModel keeps this checkbox and AttachedOrderRow.isSelected in
        // step, and clicks reach the row's SelectionChangeListener.
        checkbox.setModel( owner.getToggleModel( ));
        return checkbox;
    }    
}
