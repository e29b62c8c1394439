package trader.extendedentry.attached;

/**
 * The kinds of change the attached orders announce to their panels.
 */
public enum AttachedOrdersEventType {
	NEW_ORDER, ORDER_ATTRIBUTE, EXPAND, BORDER_COLOR, SELECTION_CHANGE, WIDTH_CHANGE
}
