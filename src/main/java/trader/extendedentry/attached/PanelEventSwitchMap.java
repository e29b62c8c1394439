package trader.extendedentry.attached;

/**
 * Maps event type ordinals to the case numbers of AttachedOrderPanel's handler; the others stay 0.
 */
class PanelEventSwitchMap {
	static final int[] typeOrder = new int[AttachedOrdersEvent$Type.values().length];

	static {
		typeOrder[AttachedOrdersEvent$Type.EXPAND.ordinal()] = 1;
		typeOrder[AttachedOrdersEvent$Type.NEW_ORDER.ordinal()] = 2;
		typeOrder[AttachedOrdersEvent$Type.ORDER_ATTRIBUTE.ordinal()] = 3;
	}
}
