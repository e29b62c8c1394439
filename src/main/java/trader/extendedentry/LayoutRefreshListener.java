/*
 * Rebuilds the flow line's column layout from the current selection on every editor model event,
 * whatever its type, but only while the owning AnchoredDialog is showing and faded in. The
 * selected columns are copied, sorted with the editor's comparator and written into the column
 * layout. A LAYOUT event is then fired on the flow-line editor.
 */
package trader.extendedentry;

import java.util.ArrayList;
import java.util.Collections;

import jcolumn.Layout;

import jtscomponents.wintab.EditorEvent;
import jtscomponents.wintab.EditorListener;

import qmor.additionalparams.AnchoredDialog;

import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLineEditorEventType;

class LayoutRefreshListener
        implements
            EditorListener
{

    // ----------------------------------------------------------------------------
    public void editorChanged(EditorEvent e)
    {
        boolean fast = OrderEntryPanel.forceUpdate;
        // The dialog is looked up from the owner's editor panel on every event; when there is no
        // such ancestor, nothing happens.
        AnchoredDialog dialog = AnchoredDialog.findAncestor(ExtendedOrderEditor.getEditorPanel(owner));
        AnchoredDialog current = dialog;
        if (!fast)
        {
            if (current == null) return;
            current = dialog;
        }
        boolean showing = current.isShowing();
        if (!fast)
        {
            if (!showing) return;
            // Until the dialog has faded in, the event is ignored.
            showing = dialog.isFadedIn();
        }
        if (showing)
        {
            // Copying into a new list keeps the sort from reordering the provider's own
            // collection.
            ArrayList columns = new ArrayList<>(selProvider.getSelection());
            Collections.sort(columns, ExtendedOrderEditor.getComparator());

            Layout layout = ExtendedOrderEditor.getFlowLine(owner).getColumnLayout();
            // The existing column list is cleared and refilled in place rather than replaced, so
            // any holder of that list sees the new columns.
            layout.getColumns().clear();
            layout.getColumns().addAll(columns);
            flowLine.fireEvent(FlowLineEditorEventType.LAYOUT);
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
