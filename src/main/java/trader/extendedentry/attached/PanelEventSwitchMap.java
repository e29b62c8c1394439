package trader.extendedentry.attached;

/**
 * Maps event type ordinals to the case numbers of AttachedOrderPanel's handler; the others stay 0.
 */
class PanelEventSwitchMap {
	static final int[] typeOrder = new int[AttachedOrdersEventType.values().length];

	static {
		typeOrder[AttachedOrdersEventType.EXPAND.ordinal()] = 1;
		typeOrder[AttachedOrdersEventType.NEW_ORDER.ordinal()] = 2;
		typeOrder[AttachedOrdersEventType.ORDER_ATTRIBUTE.ordinal()] = 3;
	}
}
