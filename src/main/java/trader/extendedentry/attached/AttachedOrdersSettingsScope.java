package trader.extendedentry.attached;

/**
 * The orders that saved attached-order settings apply to: all of the security type, or those of
 * the type on the same underlying.
 */
public enum AttachedOrdersSettingsScope {
	SAME_SEC_TYPE, SAME_SEC_TYPE_UNDERLYNG
}
