/*
 * Observer that OrderEditorModel attaches to its current order; each notification, whatever its
 * argument, becomes an ORDER_ATTRIBUTES event posted through the model.
 */
package trader.extendedentry;

import java.util.Observable;
import java.util.Observer;

class OrderObserver implements Observer {

    // ----------------------------------------------------------------------------
    public void update(Observable obs, Object obj)
    {
        model.postEvent(OrderEditorEventType.ORDER_ATTRIBUTES);
    }

    OrderObserver(OrderEditorModel model)
    {
        this.model = model;
    }
    final OrderEditorModel model;
}
