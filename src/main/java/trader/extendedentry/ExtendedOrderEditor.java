/*
 * Builds and owns an order entry editor: an OrderEntryPanel whose footer can hold a flow line
 * panel with an inline entry panel, and an attached orders panel. The constructor adds the flow
 * line part only when the selection holds a QuoteDetailsColumn, sorting the selected columns into
 * a temporary non-persistent layout. It adds the attached orders part only when the host has no
 * parent order, the table is not an AttachedOrdersTable, and the host is writable with an account
 * serial of zero or less, or of Long.MAX_VALUE. destroy releases whichever parts were built, and
 * the static accessors let package classes reach the private state.
 */
package trader.extendedentry;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.DialogHost;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.quotedetails.QuoteDetailsColumn;

import jtable.basic.DataTable;

import jtscomponents.wintab.WintabColorSchemaStyle;
import jtscomponents.wintab.WintabLayout;
import jtscomponents.wintab.WintabListener;
import jtscomponents.wintab.WintabOrders;

import jutils.Log;

import trader.common.FontUtil;
import trader.common.hotkey.HotkeyBus;
import trader.extendedentry.attached.AttachedOrdersPanel;
import trader.extendedentry.attached.AttachedOrdersTable;
import trader.extendedentry.attached.AttachedOrdersView;
import trader.permticket.flowline.FlowLineOrderEditorFlavour;
import trader.permticket.flowline.FlowLinePanel;
import trader.permticket.flowline.FlowLineTicket;

import obtator.trader.common.Disposable;

/** Extended order entry editor: order entry panel with an optional flow line
 * panel and an optional attached orders panel.
 */
public class ExtendedOrderEditor implements Disposable {
    
    /**
     * Passed to the FlowLinePanel constructor along with the row height; lineCount then sets the
     * panel to four visible rows.
     */
    private static final boolean compactMode = false;
    
    private static final int rowHeight = 16;
    
    private static final int lineCount = 4;
    
    public JComponent getComponent() {
        return editorPanel;
    }
    
    public OrderEditorModel getOrderModel() {
        return orderModel;
    }
    
    public WintabListener getWintabListener() {
        return wintabListener;
    }
    
    private final OrderEntryPanel editorPanel;
    
    private FlowLinePanel flowLine;
    
    private ExtendedEntryPanel inlinePanel;
    
    /**
     * Null whenever the constructor returns early, which is why destroy checks it before releasing
     * it.
     */
    private final AttachedOrdersView attachedPanel; // noop if null 
    
    private OrderEditorModel orderModel;
    
    /**
     * Columns with these ids sort first, in this list's order, through ColumnOrderComparator; all
     * other columns follow by their order index.
     */
    private static final List requiredColumnIds = Arrays.asList(new Integer[] {
        3294,
        3190,
        3642,
        3570,
        3600,
        3680,
        3640,
        3641,
        3462,
        3490,
    });
    
    static List getRequiredColumns() {
        return requiredColumnIds;
    }
    
    public ExtendedOrderEditor( DataTable table, 
            DialogHost dialogHost, 
            SelectionProvider selection,
            Rectangle rowBounds,
            Font font,
            WintabColorSchemaStyle colorSchema,
            HotkeyBus hotkeyBus) {
        
        super();
        
        wintabListener = new EditorWintabListener(this);
        
        this.orderModel = new OrderEditorModel();
        
        this.editorPanel = new OrderEntryPanel(orderModel);
        this.editorPanel.setRowBounds(rowBounds);
        
        final JPanel footerPanel = editorPanel.getFooterPanel();
        
        final Set columns = selection.getSelection();
        
        // The flow line and inline panel are built only when the selection holds at least one
        // QuoteDetailsColumn. Otherwise both stay null, and show, hide and destroy skip them.
        if (containsCompatibleColumns(columns)) {
            // This layout exists only to carry the sorted selected columns into the flow line
            // ticket; its isPersistent answers false.
            Layout stubLayout = new Layout("Tmp Extended Order Entry") {
                @Override
                public boolean isPersistent() {
                    return false;
                }
            };
            
            List ordered = new ArrayList(columns);
            // Sorting a copy leaves the selection set unchanged. For example, with ids 3190 and
            // 3294 both selected, 3294 comes first because it is earlier in the required list.
            Collections.sort(ordered, columnComparator);
            
            stubLayout.getColumns().addAll(ordered);
            stubLayout.setContext(AppContext.current());
            
            FlowLineTicket ticket = new FlowLineTicket(stubLayout);
            orderModel.addListener(new LayoutRefreshListener(this, selection, ticket));
            // The ticket also listens to the model for flow line events, and destroy removes it
            // again through flowLine.getTicket().
            orderModel.addFlowLineListener(ticket);
            
            ticket.setFlavour(FlowLineOrderEditorFlavour.EXTENDED_ORDER_ENTRY);
            
            this.flowLine = new FlowLinePanel(ticket, font, colorSchema, rowHeight, compactMode);
            ticket.attach(dialogHost, null);
            
            this.flowLine.setVisibleRows(lineCount);
            
            WintabLayout wintab = new WintabLayout();
            JPanel wintabPanel = new JPanel(wintab);
            wintabPanel.setOpaque(false);
            // The flow line sits in the West slot of a transparent WintabLayout panel, which goes
            // into the footer ahead of the inline panel.
            wintabPanel.add(flowLine, "West");
            
            footerPanel.add(wintabPanel);
            
            this.inlinePanel = new ExtendedEntryPanel(orderModel);
            footerPanel.add(inlinePanel.getComponent());
        }
        
        long acctSerial = dialogHost.getAccountSerial();
        
        // Each of the next three checks ends construction without an attached orders panel.
        if (dialogHost.getParentOrder() != null) {
            this.attachedPanel = null;
            return;
        }

        if (table instanceof AttachedOrdersTable) {
            this.attachedPanel = null;
            return;
        }
        
        // A serial of 42 returns here; a serial of 0, a negative serial or Long.MAX_VALUE goes on
        // to build the panel unless the host is read-only.
        if ( ( (acctSerial != Long.MAX_VALUE) && (acctSerial > 0) )
                || (dialogHost.isReadOnly())) {
            this.attachedPanel = null;
            return;
        }
        
        this.attachedPanel = new AttachedOrdersView(table, hotkeyBus, font, colorSchema);
        
        WintabOrders attachedOrders = this.attachedPanel.getAttachedOrders();
        
        // The parent order is set only when the view offers a WintabOrders instance.
        if (attachedOrders != null) {
            attachedOrders = this.attachedPanel.getAttachedOrders();
            attachedOrders.setParentOrder(dialogHost);
        }
       
       // spacer before the attached orders panel
       if (footerPanel.getComponentCount() > 0) {
          footerPanel.add( FontUtil.createSpacer( obtator.trader.common.UiSizes.GAP.width));
       }
       
       AttachedOrdersPanel panel = this.attachedPanel.getPanel();
       footerPanel.add( panel);
       
       int leftIndent = panel.getLastPreferredWidth();
       this.editorPanel.setLeftIndent( leftIndent);
    }
    
    /**
     * Stops at the first QuoteDetailsColumn. A null or empty set returns false without logging,
     * while a non-empty set that lacks one logs a warning listing the columns.
     */
    private boolean containsCompatibleColumns(Set columns) {
        if (columns == null || columns.isEmpty()) {
            return false;
        }
        
        boolean containsCompatible = false;
        
        for (Iterator citer = columns.iterator(); citer.hasNext();) {
            Column column = (Column) citer.next();
            if (column instanceof QuoteDetailsColumn) {
                containsCompatible = true;
                break;
            }
        }
        
        if (!containsCompatible) {
            Log.warn("No columns compatible with extended order entry detected:" + columns);
        }
        
        return containsCompatible;
    }
    
    public void setActionMap(ActionMap actionMap) {
        this.editorPanel.installActions(actionMap);
    }
    
    /**
     * A single comparator is shared by every editor, and ColumnOrderComparator keeps no state of
     * its own.
     */
    private static Comparator columnComparator = new ColumnOrderComparator();

    private final WintabListener wintabListener;
    
    /**
     * The flow line, its ticket's listener registration and the inline panel are released only
     * when they were built; the model and editor panel are released always, and the attached view
     * last when present.
     */
    public void destroy() {
        if (this.flowLine != null) {
           orderModel.removeFlowLineListener( flowLine.getTicket());
           flowLine.destroy();
           inlinePanel.destroy();
        }
        orderModel.destroy();
        editorPanel.destroy();
        
        if (this.attachedPanel == null) {
            return;
        }
        
        this.attachedPanel.destroy();
    }
    
    /**
     * Run when the wintab is shown; does nothing when there is no flow line.
     */
    private void showFlowLine() {
        if (this.flowLine == null) {
            return;
        }
        this.flowLine.resetSize();
    }
    
    /**
     * Run when the wintab is hidden; refreshes the flow line's rows when there is one.
     */
    private void hideFlowLine() {
        if (this.flowLine == null) {
            return;
        }
        this.flowLine.refreshRows();
    }
    
    /**
     * Static bridges that let package classes such as EditorWintabListener reach the private show
     * and hide methods.
     */
    static void showFlowLineOf(ExtendedOrderEditor editor) {
        editor.showFlowLine();
    }
    
    static void hideFlowLineOf(ExtendedOrderEditor editor) {
        editor.hideFlowLine();
    }
    
    static FlowLinePanel getFlowLine(ExtendedOrderEditor editor) {
        return editor.flowLine;
    }
    
    static Comparator getComparator() {
        return columnComparator;
    }
    
    static OrderEntryPanel getEditorPanel(ExtendedOrderEditor editor) {
        return editor.editorPanel;
    }
    
}
