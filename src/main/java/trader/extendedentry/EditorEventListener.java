/*
 * Reacts to model events for one OrderEntryPanel. Order and order-attribute events give the footer
 * the large bottom border when the model's order has a linked order. Resize-request events go to
 * OrderEntryPanel.requestResize. The ordinal is translated through ExtendedEventTypeMap, so any
 * type left at 0 there falls to the default case and is ignored.
 */
package trader.extendedentry;

import javax.swing.JPanel;

import jclient.DialogHost;

import jtscomponents.wintab.EditorEvent;
import jtscomponents.wintab.EditorListener;

class EditorEventListener implements EditorListener {
    // ----------------------------------------------------------------------------
    public void editorChanged(EditorEvent event)
    {
        boolean fast = OrderEntryPanel.forceUpdate;
        EditorEvent e = event;
        if (!fast)
        {
            // The cast below needs an OrderEditorEvent; events of any other class are dropped.
            if (!(e instanceof OrderEditorEvent))
                return;
            e = event;
        }

        OrderEditorEvent orderEvent = (OrderEditorEvent) e;
        int kind = ExtendedEventTypeMap.ordinals[orderEvent.getType().ordinal()];
        JPanel comp;
        resolved:
        {
            DialogHost order;
            checked:
            {
                if (!fast)
                {
                    switch (kind)
                    {
                        case 1:
                        case 2:
                            order = OrderEntryPanel.getModel(this.panel).getOrder();
                            if (!fast)
                            {
                                // kind is reused as a flag here: 0 means an order is present and
                                // processing continues, 1 means the check below returns.
                                kind = DialogHost.isNull(order) ? 1 : 0;
                                break;
                            }
                            break checked;

                        case 3:
                            OrderEntryPanel.requestResize(this.panel);
                            return;

                        default:
                            return;
                    }
                }
                if (kind != 0)
                    return;
                comp = this.panel;
                if (fast)
                    break resolved;
                // Only an order that has a linked order changes the footer; a null linked order
                // ends the method.
                order = OrderEntryPanel.getModel((OrderEntryPanel) comp).getOrder().getLinkedOrder();
            }
            if (order == null)
                return;
            comp = this.panel.getFooterPanel();
        }

        if (!fast)
        {
            // The border is compared by identity with the shared large border, so repeated events
            // change nothing once it is set.
            if (comp.getBorder() == OrderEntryPanel.getLargeBottomBorder())
                return;
            comp = this.panel.getFooterPanel();
        }

        comp.setBorder(OrderEntryPanel.getLargeBottomBorder());
        // Without forceUpdate no resize is requested after the border change.
        if (!fast)
            return;
        OrderEntryPanel.requestResize(this.panel);
    }


    EditorEventListener(OrderEntryPanel panel)
    {
        this.panel = panel;
    }
    final OrderEntryPanel panel;
}
