/*
 * Immutable event that carries an AttachedOrdersEventType and the field spec it concerns,
 * delivered as a WintabEvent to the listeners in this package. isNewOrder is a plain type check.
 * The event never reports itself as pending or locked.
 */
package trader.extendedentry.attached;

import java.util.EventObject;

import jtscomponents.wintab.WintabEvent;

public class AttachedOrderEvent
	extends EventObject	
	implements WintabEvent
{
	private final AttachedOrdersEventType type;
	private final AttachedFieldSpec field;
	
	public AttachedOrdersEventType getType()
	{
		return type;
	}
	
	public AttachedFieldSpec getField()
	{
		return field;
	}
	
	public boolean isNewOrder()
	{
		return (type == AttachedOrdersEventType.NEW_ORDER);
	}
	
	public boolean isPending()
	{
		return false;
	}
	
	public boolean isLocked()
	{
		return false;
	}
	
	public AttachedOrderEvent(Object src, AttachedOrdersEventType type, AttachedFieldSpec field)
	{
		super(src);
		
		this.type = type;
		this.field = field;
	}
	
	public String toString()
	{
		return type.toString() + ' ' + field.toString();
	}
}
