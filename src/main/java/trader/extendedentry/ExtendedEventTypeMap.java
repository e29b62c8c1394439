/*
 * The table is indexed by enum ordinal and holds 1 for ORDER, 2 for ORDER_ATTRIBUTES and 3 for
 * RESIZE_REQUEST; EditorEventListener switches on these numbers.
 */
package trader.extendedentry;

// Maps editor event types to switch case numbers.
class ExtendedEventTypeMap
{

// ----------------------------------------------------------------------------
static final int[] ordinals = new int[OrderEditorEventType.values().length];

static
{
    // Types without an entry read 0 and reach the default branch of the switch.
    try
    {
        // Each entry is set in its own try, so a constant missing at run time leaves only that
        // entry at 0 instead of failing class initialisation.
        ordinals[OrderEditorEventType.ORDER.ordinal()] = 1;
    }
    catch (NoSuchFieldError noSuchFieldError)
    {
    }
    try
    {
        ordinals[OrderEditorEventType.ORDER_ATTRIBUTES.ordinal()] = 2;
    }
    catch (NoSuchFieldError noSuchFieldError)
    {
    }
    try
    {
        ordinals[OrderEditorEventType.RESIZE_REQUEST.ordinal()] = 3;
    }
    catch (NoSuchFieldError noSuchFieldError)
    {
    }
}
}
