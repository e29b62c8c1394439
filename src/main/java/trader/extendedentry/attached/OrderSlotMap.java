/*
 * Map from each attached field spec (the bracket, group and hedge types) to the list of
 * AttachedOrderRow objects for that type, on behalf of one AttachedOrderManager. The constructor
 * creates all three lists up front, so lookups with these keys never yield null. Orders are
 * matched by identity, not by equals. Removing or clearing a row also destroys it, which detaches
 * its order observer. Other package code reaches the private operations through the static
 * wrappers at the end.
 */
package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.DialogHost;

import jibtypes.AttachedOrderStrategy;

class OrderSlotMap
    extends HashMap
{
	final AttachedOrderManager owner;
	
    OrderSlotMap( AttachedOrderManager owner )
    {
    	super( );
    	this.owner = owner;
    	
        List slotList = new ArrayList( );
        put( AttachedOrderManager.bracketType, slotList );
        
        slotList = new ArrayList( );
        put( AttachedOrderManager.groupType, slotList );
        
        slotList = new ArrayList( );
        put( AttachedOrderManager.hedgeType, slotList );
    }
    
    public void removeOrder( DialogHost order )
    {
    	// Only the first row whose order is the same object is removed. Returning straight after
    	// the removal also stops the iteration over the list that was just changed.
    	for(Map.Entry entry: (Set<Map.Entry>) entrySet())
        	for(AttachedOrderRow row : (List<AttachedOrderRow>)entry.getValue() )
           	{
               	DialogHost rowOrder = row.getOrder( );
               	if (rowOrder == order )
                {
               		List slotList = (List) entry.getValue( );
               		slotList.remove( row );
                   	row.destroy( );           			
                	return;
                }
           	}
    }

    private void clearAll( )
    {
        for(Map.Entry entry: (Set<Map.Entry>) entrySet() )
        {
            List slotList = (List) entry.getValue( );
            // Every row is destroyed before its list is cleared, so no removed row stays
            // registered on an order.
            for(AttachedOrderRow row : (List<AttachedOrderRow>)slotList)
                row.destroy( );
            slotList.clear( );
        }
    }
   
    private AttachedOrderRow findEntry( DialogHost order )
    {
        for(Map.Entry entry: (Set<Map.Entry>) entrySet())
            for(AttachedOrderRow row : (List<AttachedOrderRow>)entry.getValue() )
            {
                DialogHost rowOrder = row.getOrder( );
                // Identity match: an equal but distinct DialogHost is not found, and in that case
                // the method returns null.
                if (rowOrder == order)
                    return row;
            }
        return null;
    }

    /**
     * The hedging strategy is applied to the order first. At most one hedge row is added here:
     * the first existing row is reused and reselected with the new order, otherwise a new row is
     * created.
     */
    private void addHedgedOrder( DialogHost order )
    {
        AttachedOrderStrategy.applyHedgingStrategy( order );
        List slotList = (List) get( AttachedOrderManager.hedgeType );
        AttachedOrderRow row = null;

        // Example: with two hedge rows, only the first one receives the new order. An empty list
        // gets a new row built with a null tag.
        if( !slotList.isEmpty( ))
            row = (AttachedOrderRow) slotList.get( 0 );
        
        if (row != null)
        {
           	row.setOrder( order );
           	row.setSelected( true );
        }
        else
           	slotList.add( new AttachedOrderRow(owner, AttachedOrderManager.hedgeType, order ));
    }
    
    /**
     * Static wrappers give other classes in the package access to the private lookup, clearing and
     * hedge-adding methods.
     */
    static AttachedOrderRow findEntryFor(OrderSlotMap map, DialogHost order)
    {
    	return map.findEntry(order);
    }
    
    static void clearEntries(OrderSlotMap map)
    {
    	map.clearAll();
    }
    
    static void addOrder(OrderSlotMap map, DialogHost order)
    {
    	map.addHedgedOrder(order);
    }
}
