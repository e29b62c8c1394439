/*
 * Field spec for the expandable kind registered under Tags.ORDER_ATTRIBUTE, with
 * Tags.ORDER_ATTRIBUTE_OVERRIDE as its override tag and a fixed list of ten column ids. It keeps
 * the base default of having no section controller.
 */
package trader.extendedentry.attached;

import trader.common.tag.Tag;
import trader.common.tag.Tags;

public class HedgeFieldSpec
    extends AttachedFieldSpec
{
	private static final int columnIds[] = 
                    { 3913, 3912, 3916, 3917, 3210, 3914, 3915, 3220, 3230, 3900 };

        
    public int[] getColumnIds( )
    {
    	return columnIds;
    }

	
    public Tag getOverrideTag( )
    {
    	return Tags.ORDER_ATTRIBUTE_OVERRIDE;
    }
    
    public boolean isExpandable( )
    {
        return true;
    }
    
    public HedgeFieldSpec( )
    {
    	super(Tags.ORDER_ATTRIBUTE);
    }
}
