package trader.extendedentry;

import java.util.ArrayList;
import java.util.Collections;

import jcolumn.Layout;

import jtscomponents.wintab.EditorEvent;
import jtscomponents.wintab.EditorListener;

import qmor.additionalparams.AnchoredDialog;

import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLineOrderEditorEvent$Type;

/**
 * While the enclosing dialog is showing and being resized, each editor change rebuilds the flow
 * line's columns from the current selection and fires LAYOUT.
 */
class LayoutRefreshListener
        implements
            EditorListener
{

    // ----------------------------------------------------------------------------
    public void editorChanged(EditorEvent e)
    {
        boolean fast = OrderEntryPanel.forceUpdate;
        AnchoredDialog dlgManager = AnchoredDialog.findAncestor(ExtendedOrderEditor.getEditorPanel(owner));
        AnchoredDialog current = dlgManager;
        if (!fast)
        {
            if (current == null) return;
            current = dlgManager;
        }
        boolean showing = current.isShowing();
        if (!fast)
        {
            if (!showing) return;
            // Outside an active resize the event is ignored.
            showing = dlgManager.isFadedIn();
        }
        if (showing)
        {
            ArrayList objs = new ArrayList<>(selProvider.getSelection());
            // Copied before sorting so the selection provider's collection is left untouched.
            Collections.sort(objs, ExtendedOrderEditor.getComparator());

            Layout layout = ExtendedOrderEditor.getFlowLine(owner).getColumnLayout();
            // The column list is refilled in place, keeping the same Layout object.
            layout.getColumns().clear();
            layout.getColumns().addAll(objs);
            flowLine.fireEvent(FlowLineOrderEditorEvent$Type.LAYOUT);
        }
    }


    // ----------------------------------------------------------------------------
    final SelectionProvider selProvider;
    final FlowLineEditor flowLine;
    final ExtendedOrderEditor owner;


    // ----------------------------------------------------------------------------
    LayoutRefreshListener(ExtendedOrderEditor owner,
                               SelectionProvider selProvider,
                               FlowLineEditor flowLine)
    {
        this.owner = owner;
        this.selProvider = selProvider;
        this.flowLine = flowLine;
    }
}
