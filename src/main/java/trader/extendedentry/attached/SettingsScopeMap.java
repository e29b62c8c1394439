/*
 * Maps AttachedOrdersSettingsScope ordinals to switch cases: SAME_SEC_TYPE_UNDERLYNG to 1,
 * SAME_SEC_TYPE to 2, and every other scope to 0. A missing constant leaves its slot at 0.
 */
package trader.extendedentry.attached;

class SettingsScopeMap {
    static final int[] ordinalMap = new int[AttachedOrdersSettingsScope.values().length];

    static {
        try {
            ordinalMap[AttachedOrdersSettingsScope.SAME_SEC_TYPE_UNDERLYNG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[AttachedOrdersSettingsScope.SAME_SEC_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
