/*
 * Holds the order being edited and turns its changes into editor events. setOrder moves a single
 * observer from the old order to the new one and posts ORDER when the stored order changes. The
 * observer posts ORDER_ATTRIBUTES on each update, and flow-line listeners repost RESIZE_REQUEST.
 * postEvent wraps each type in an EventDispatchTask handed to Log.invokeLater; that task calls
 * dispatchEvent, which sends one OrderEditorEvent to the registered listeners. Only whole orders
 * can be set, not records.
 */
package trader.extendedentry;

import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.DialogHost;
import jclient.OrderRecord;

import jtscomponents.wintab.EditorListener;
import jtscomponents.wintab.EditorModel;

import jutils.Log;

import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLineEditorListener;

import obtator.trader.common.Destroyable;

public class OrderEditorModel
        implements
            EditorModel,
            Destroyable
{

    // ----------------------------------------------------------------------------
    public OrderRecord getOrderRecord()
    {
        DialogHost current = this.order;
        if (!OrderEntryPanel.forceUpdate)
        {
            // A plain null test is used here, so a host for which DialogHost.isNull holds is still
            // asked for its record; only a missing order gives OrderRecord.EMPTY.
            if (current == null)
            {
                return OrderRecord.EMPTY;
            }
            current = this.order;
        }

        return current.getOrderRecord();
    }



    // ----------------------------------------------------------------------------
    public DialogHost getOrder()
    {
        return order;
    }



    // ----------------------------------------------------------------------------
    public void setOrder(DialogHost order)
    {
        boolean fast = OrderEntryPanel.forceUpdate;
        boolean notify = false;
        DialogHost old = this.order;
        // Without forceUpdate: passing the stored instance again does nothing; a different
        // instance detaches the old order and clears the field; a non-null new order is then
        // stored and observed. So A to B posts one ORDER event, A to null posts one, and A to A or
        // null to null posts none.
        if (!fast)
        {
            if (old != null)
            {
                old = this.order;
                if (!fast)
                {
                    // Identity, not equals, decides whether the order changed.
                    if (old != order)
                    {
                        boolean empty = DialogHost.isNull(this.order);
                        if (!fast)
                        {
                            // The observer is attached only when isNull is false, so it is
                            // detached under the same test.
                            if (!empty)
                                this.order.detachObserver(orderObserver);
                            this.order = null;
                            empty = true;
                        }
                        notify = empty;
                    }
                    old = this.order;
                }
            }
            else
            {
                old = this.order;
            }
        }

        attach:
        {
            if (!fast)
            {
                // old is still non-null only when the same order was passed again, so nothing is
                // reattached.
                if (old != null) break attach;
                old = order;
            }
            if (!fast)
            {
                if (old == null) break attach;
                this.order = order;
                old = this.order;
            }
            boolean empty = DialogHost.isNull(old);
            if (!fast)
            {
                // An order for which isNull holds is stored but gets no observer; notify is set
                // either way.
                if (!empty)
                    this.order.attachObserver(orderObserver);
                empty = true;
            }
            notify = empty;
        }

        if (notify) postEvent(OrderEditorEventType.ORDER);
    }



    // ----------------------------------------------------------------------------
    public void setOrderRecord(OrderRecord order)
    {
        // Records cannot be set; the call only logs and leaves the model unchanged.
        Log.error("Not supported, only order can be set directly");
    }



    // ----------------------------------------------------------------------------
    public boolean compareOrderRecords(OrderRecord record)
    {
        // Reports no match after logging, whatever record is passed.
        Log.error("Not supported, only orders can be compared");
        return false;
    }



    // ----------------------------------------------------------------------------
    public void addFlowLineListener(FlowLineEditor l)
    {
        FlowLineEditor editor = l;
        if (!OrderEntryPanel.forceUpdate)
        {
            if (editor == null) return;
            editor = l;
        }
        // One shared FlowLineListener is registered, so removeFlowLineListener removes it by the
        // same reference; null editors are ignored.
        editor.addListener(flowLineListener);
    }



    // ----------------------------------------------------------------------------
    public void removeFlowLineListener(FlowLineEditor l)
    {
        FlowLineEditor editor = l;
        if (!OrderEntryPanel.forceUpdate)
        {
            if (editor == null) return;
            editor = l;
        }
        editor.removeListener(flowLineListener);
    }



    // ----------------------------------------------------------------------------
    public void destroy()
    {
        DialogHost current = this.order;
        if (!OrderEntryPanel.forceUpdate)
        {
            // Uses the same isNull test as setOrder's attach; neither the order field nor the
            // listener set is cleared.
            if (DialogHost.isNull(current))
                return;
            current = this.order;
        }

        current.detachObserver(orderObserver);
    }



    // ----------------------------------------------------------------------------
    public void addListener(EditorListener l)
    {
        // The copy-on-write set ignores duplicate listeners, and iteration runs over a snapshot,
        // so listeners may add or remove themselves during dispatch.
        listeners.add(l);
    }



    // ----------------------------------------------------------------------------
    public void removeListener(EditorListener l)
    {
        listeners.remove(l);
    }



    // ----------------------------------------------------------------------------
    public void postEvent(OrderEditorEventType type)
    {
        // Listeners are not called here directly; the EventDispatchTask calls dispatchEvent when
        // Log.invokeLater runs it.
        Log.invokeLater(new EventDispatchTask(this, type));
    }



    // ----------------------------------------------------------------------------
    private void dispatchEvent(OrderEditorEventType type)
    {
        // A single event object is shared by all listeners of one dispatch.
        OrderEditorEvent e = new OrderEditorEvent(this, type);

        for (EditorListener l : listeners)
        {
            l.editorChanged(e);

            // With forceUpdate set, only the first listener in the set receives the event.
            if (OrderEntryPanel.forceUpdate) break;
        }
    }



    // ----------------------------------------------------------------------------
    static void dispatch(OrderEditorModel model, OrderEditorEventType type)
    {
        // Static bridge that lets EventDispatchTask reach the private dispatchEvent.
        model.dispatchEvent(type);
    }

    private DialogHost order;
    private final Set<EditorListener> listeners = new CopyOnWriteArraySet<>();
    private final FlowLineEditorListener flowLineListener = new FlowLineListener(this);
    /**
     * Posts ORDER_ATTRIBUTES on each update of whichever order it is attached to.
     */
    private Observer orderObserver = new OrderObserver(this);
}
