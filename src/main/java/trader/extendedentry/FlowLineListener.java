/*
 * Bridges flow-line editor events into the order editor model. A flow line's RESIZE_REQUEST is
 * reposted as the model's own RESIZE_REQUEST, and every other flow-line type is dropped.
 * OrderEditorModel keeps one instance and registers it with each flow line.
 */
package trader.extendedentry;

import trader.permticket.flowline.FlowLineEditorEvent;
import trader.permticket.flowline.FlowLineEditorListener;

class FlowLineListener implements FlowLineEditorListener {
    // ----------------------------------------------------------------------------
    public void flowLineChanged(FlowLineEditorEvent e)
    {
        switch (FlowLineEventTypeMap.ordinals[e.getType().ordinal()])
        {
            case 1:
                model.postEvent(OrderEditorEventType.RESIZE_REQUEST);
                break;
            default:
                break;
        }
    }


    FlowLineListener(OrderEditorModel model)
    {
        this.model = model;
    }


    final OrderEditorModel model;
}
