/*
 * Field spec for the expandable kind registered under Tags.EXPAND. It supplies a fixed list of six
 * column ids, uses Tags.EXPAND_OVERRIDE as its override tag and creates a PrimaryAttachedSection
 * as its section controller.
 */
package trader.extendedentry.attached;

import javax.swing.JComponent;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class BracketFieldSpec
	extends AttachedFieldSpec
{
	private static final int columnIds[] = { 3210,3130,3220,3240,3230, 3900 };

	public int[] getColumnIds( )
	{
		// Returns the shared static array itself, so a change made by a caller would affect every
		// instance.
		return columnIds;
	}
	
    public Tag getOverrideTag( )
    {
        return Tags.EXPAND_OVERRIDE;
    }
    
    public boolean isExpandable( )
    {
        return true;
    }
    
    public BracketFieldSpec( )
    {
        super( Tags.EXPAND );
    }
    

    public AbstractAttachedSection createController( AttachedOrderManager owner, JComponent aux )
    {
        return new PrimaryAttachedSection( owner, aux );
    }
}
