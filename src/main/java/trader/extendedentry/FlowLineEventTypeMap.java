package trader.extendedentry;

import trader.permticket.flowline.FlowLineEditorEventType;

// Maps flow line event types to switch case numbers.
class FlowLineEventTypeMap
{

// ----------------------------------------------------------------------------
static final int[] ordinals = new int[FlowLineEditorEventType.values().length];

static
{
  try
  {
    // A missing constant is swallowed and its slot stays 0, which falls into the switch's default
    // case.
    ordinals[FlowLineEditorEventType.RESIZE_REQUEST.ordinal()] = 1;
  }
  catch (NoSuchFieldError noSuchFieldError) { }
}
}
