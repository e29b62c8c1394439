package trader.extendedentry;

import trader.permticket.flowline.FlowLineOrderEditorEvent$Type;

// Maps flow line event types to switch case numbers.
class FlowLineEventTypeMap
{

// ----------------------------------------------------------------------------
static final int[] ordinals = new int[FlowLineOrderEditorEvent$Type.values().length];

static
{
  try
  {
    // A missing constant is swallowed and its slot stays 0, which falls into the switch's default
    // case.
    ordinals[FlowLineOrderEditorEvent$Type.RESIZE_REQUEST.ordinal()] = 1;
  }
  catch (NoSuchFieldError noSuchFieldError) { }
}
}
