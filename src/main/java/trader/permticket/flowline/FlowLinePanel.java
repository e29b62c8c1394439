/*
 * Shows one order ticket's order as an embedded sparse table, placed in a CardLayout that holds
 * the table card and a hint-label card. The constructor first prepares column widths and order on
 * the ticket's layout, in compact or default mode. It then builds the model, controller and table
 * around one SparseHelper and registers a ticket listener. Ticket events reach handleEvent through
 * the static handle accessor, and it pushes follow-up work to the refresh, layout, update and
 * delayed tasks via Log.invokeLater or Delayer. destroy unregisters the mouse and ticket listeners
 * and then releases the helper, model, controller and table.
 */
package trader.permticket.flowline;

import jattrib.Attribute;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jclient.DialogHost;

import jcolumn.AdditionalParametersColumn;
import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.ColumnListener;
import jcolumn.Layout;
import jcolumn.OrderColumns;

import jibtypes.OrderType;

import jtscomponents.table.sparse.SparseHelper;
import jtscomponents.table.sparse.SparseLayoutModel;
import jtscomponents.table.sparse.SparseTable;
import jtscomponents.table.sparse.SparseTableController;
import jtscomponents.table.sparse.SparseTableModel.SparseTableLayoutStyle;
import jtscomponents.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.quote.Quote;
import trader.common.ui.JtsEditableTable;
import trader.permticket.embed.EmbedColors;

import obtator.jutils.thread.Delayer;
import obtator.trader.common.Destroyable;

/**
 * Panel that shows the order ticket in a sparse table
 */
public class FlowLinePanel extends JPanel implements Destroyable
{
    /**
     * Card names used to register and show the cards in cardPanel; only TABLE_CARD is shown here.
     */
    private static final String TABLE_CARD = "table";
    private static final String HINT_CARD = "hint";
    private static final int COLUMN_MARGIN = 3;
    private static final int DEFAULT_ROW_HEIGHT = 76;

    /**
     * layout is taken from the ticket's order table in the constructor, and every column width and
     * order change in this class is written into that object.
     */
    private final OrderTicket ticket;
    private final Layout layout;
    private final SparseTableController sparseTable;
    private final SparseHelper sparseHelper;
    private final SparseLayoutModel tableModel;
    private final SparseTable table;
    private final JScrollPane scrollPane;
    private final CardLayout cardLayout;
    private final JPanel cardPanel;
    private final JLabel hintLabel = new JLabel();
    private final FlowLineOrderCellRenderer rowRenderer;
    /**
     * Read by applyColumnLayout to pick compact or default widths, and changed by setCompact.
     */
    private boolean compactMode;
    private Quote quote;
    private MouseListener mouseHandler;
    private Quote pendingQuote;

    /**
     * Built while fields are still being initialised, but only registered with the ticket at the
     * end of the constructor, once every field handleEvent touches has been set.
     */
    private final TicketListener ticketListener = new TicketChangeListener(this );

    public OrderTicket getTicket()
    { return ticket; }

    public OrderColumns getOrderColumns()
    { return tableModel.getLayout().getColumns(); }

    public Layout getColumnLayout()
    { return layout; }

    /**
     * Each task is built around this panel and is run later through Log.invokeLater or Delayer
     * rather than inline.
     */
    private final Runnable refreshTask = new RefreshTask( this );

    private final Runnable layoutTask = new LayoutTask( this );

    private final Runnable updateTask = new UpdateTask( this );

    private final Runnable delayedTask = new DelayedTask( this );

    @Override
    public Dimension getPreferredSize()
    {
        // Follows the same test the constructor uses to pick the card content: a scrollable table
        // sits in the scroll pane and takes the panel's layout size, otherwise the table is added
        // bare and reports its own size.
        return table.isScrollable() ? super.getPreferredSize() : table.getPreferredSize();
    }

    /**
     * Constructor sets up the layout of the component.
     */
    public FlowLinePanel( OrderTicket ticket, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compactMode )
    {
        this( ticket, font, style, rowHeight, compactMode, new SparseHelper(), null );
    }

    /**
     * Constructor sets up the layout of the component. This version supports
     * sparse table properties
     */
    public FlowLinePanel( OrderTicket ticket, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compactMode, SparseHelper sparseHelper, ColumnListener listener )
    {
        super();

        setBorder( new EmptyBorder( 0, 0, 0, 0 ) );

        // Set parent order ticket
        this.ticket = ticket;
        // Initialize layout
        layout = ticket.getOrderTable().getLayout();
        // Set compact mode for layouting
        this.compactMode = compactMode;
        // Get column layouts
        applyColumnLayout();

        // applyColumnLayout has already run above, which is why layout and compactMode had to be
        // assigned first; the helper is stored before the model and controller are built from it.
        this.sparseHelper = sparseHelper;

        // Create sparse table model
        tableModel = new SparseLayoutModel( SparseTableLayoutStyle.ORDER, layout, this.sparseHelper );
        // Set up the sparse table
        sparseTable = new SparseTableController( tableModel, this.sparseHelper, listener );
        sparseTable.setTableUi( ticket.getTableUi() );
        // The controller starts on the empty order, and the ticket's real order is set on a
        // TAB_CHANGED event.
        sparseTable.setOrder( DialogHost.EMPTY );
        // update sparse table
        this.sparseHelper.setController( sparseTable );

        // The helper creates the table and is then given it back, so it holds both the controller
        // and the table.
        table = this.sparseHelper.createTable( tableModel );
        this.sparseHelper.setTable( table );
        // Sorting is turned off so rows stay in the model's order.
        table.setSortable( false );
        // set table column margin
        table.getColumnModel().setColumnMargin( COLUMN_MARGIN );

        // Selection gets the same background as the table, so selected cells look no different in
        // this style.
        if ( style == WintabColorSchemaStyle.IBIS_BLACK )
        {
            table.setBackground( EmbedColors.BACKGROUND );
            table.setSelectionBackground( EmbedColors.BACKGROUND );
        }

        // Minimum and current row height both start at rowHeight; updateRowHeights below may then
        // compute heights again.
        table.setMinimumRowHeight( rowHeight );
        table.setFont( font );
        table.setRowHeight( rowHeight );

        table.setStriped( false );
        table.setHeaderVisible( false );

        // set table as cell editing enabled
        table.setCellEditingEnabled( true );

        // set table row renderer
        rowRenderer = new FlowLineOrderCellRenderer();
        rowRenderer.setCompact( compactMode );
        tableModel.setRowRenderer( rowRenderer );

        // Created in every case so its mouse listener and preferred size can be handled the same
        // way, although it only goes into the card panel when the table is scrollable.
        scrollPane = new JScrollPane( table );
        if ( style == WintabColorSchemaStyle.IBIS_BLACK )
        {
            scrollPane.getViewport().setOpaque( false );
            scrollPane.setBackground( EmbedColors.BACKGROUND );
        }
        // Horizontal scrolling is never offered, so columns must fit the width; vertical scrolling
        // keeps the JScrollPane default.
        scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );

        // always calculate row height
        table.updateRowHeights();

        cardPanel = new JPanel();
        if ( style == WintabColorSchemaStyle.IBIS_BLACK )
        {
            cardPanel.setBackground( EmbedColors.BACKGROUND );
        }
        else if ( style == WintabColorSchemaStyle.POPUP )
        {
            // POPUP style makes both the table and the card panel transparent so whatever lies
            // behind shows through.
            table.setOpaque( false );
            cardPanel.setOpaque( false );
        }
        cardLayout = new CardLayout();
        cardPanel.setLayout( cardLayout );
        cardPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
        // use the scroll pane only for a scrollable table
        if ( table.isScrollable() )
        {
            cardPanel.add( scrollPane, TABLE_CARD );
        }
        else
        {
            cardPanel.add( table, TABLE_CARD );
        }

        hintLabel.setForeground( EmbedColors.HINT_FOREGROUND );
        cardPanel.add( hintLabel, HINT_CARD );

        // panel container layout
        jtscomponents.wintab.WintabLayout layout = new jtscomponents.wintab.WintabLayout();
        layout.setFillCenter( true );
        setLayout( layout );
        add( cardPanel, BorderLayout.CENTER );
        // The table card is visible from the start; the hint card is only added here.
        cardLayout.show( cardPanel, TABLE_CARD );

        // Keeps the card panel at least 50 by 16 pixels when the surrounding layout shrinks it.
        cardPanel.setMinimumSize( new Dimension( 50, 16 ) );

        setOpaque( false );

        // The same handler goes on the scroll pane and on the panel, and destroy removes it from
        // both.
        mouseHandler = new FlowLineMouseHandler( this );
        scrollPane.addMouseListener( mouseHandler );
        addMouseListener( mouseHandler );

        ticket.addListener( ticketListener );

        table.setEditingEffectHidden( true );

    }

    /**
     * Sets visible rows
     */
    public void setVisibleRows( int numRows )
    { table.setVisibleRowCount( numRows ); }

    /**
     * Sets column layout for embedded order ticket
     */
    private void applyColumnLayout()
    {
        // Any exception is logged and swallowed, so a failing column can leave widths partly
        // updated while construction or the refresh carries on.
        try
        {
            // Set our own column layout
            Layout orderColumns = compactMode ? buildCompactLayout() : buildDefaultLayout();

            // Update column width
            for ( Column column : orderColumns.getColumns() )
                column.setWidth( column.getDefaultWidth() );

            // Skip for regular extended order table
            if ( "Tmp Extended Order Entry".equals( orderColumns.getName() ) )
                return;

            // Sort columns
            for ( int i = 0; i < ColumnIds.FLOW_LINE_ORDER.length; i++ )
            {
                // Move columns
                Column column = orderColumns.getColumns().getColumn( ColumnIds.FLOW_LINE_ORDER[i] );
                // Ids missing from the layout are skipped without shifting later ones, so for an
                // order {A, B, C} with B absent, A moves to 0 and C to 2. The extended entry
                // layout named above keeps its widths but returns before this reordering.
                if ( column != null )
                {
                    // Move to column pos
                    orderColumns.getColumns().moveColumn( column, i );
                }
            }
        }
        catch ( Exception x )
        {
            // Nothing is rethrown; callers get no sign that the layout was left unchanged.
            Log.error( x );
        }

    }

    /**
     * Sets up the shared layout with default column widths
     */
    private Layout buildDefaultLayout()
    {
        // res is the panel's layout itself, not a copy, so every width set here changes the shared
        // columns.
        Layout res = layout;

        Column nbColumn = null;

        // Take the default widths from the matching master columns
        for ( Column column : res.getColumns() )
        {
            // Master widths come first and are then overridden by the fixed per-id widths below
            // and finally by setColumnWidths, so the last value written for an id wins.
            Column masterColumn = OrderColumns.ALL.getColumn( column.getId() );
            if ( masterColumn != null )
                column.setDefaultWidth( masterColumn.getDefaultWidth() );
        }

        nbColumn = res.getColumn( 3210 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 60 );

        nbColumn = res.getColumn( 3220 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 80 );

        nbColumn = res.getColumn( 3230 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 75 );

        nbColumn = res.getColumn( 3240 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 80 );

        nbColumn = res.getColumn( 3130 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 65 );

        nbColumn = res.getColumn( 3180 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 65 );

        nbColumn = res.getColumn( 3900 );
        if ( nbColumn != null )
        {
            nbColumn.setDefaultWidth( 50 );

            // For additional-parameters columns the parameter width is set to the same 50 as the
            // column.
            if ( nbColumn instanceof AdditionalParametersColumn )
                ((AdditionalParametersColumn)nbColumn).setParameterWidth( 50 );
        }

        nbColumn = res.getColumn( 3642 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 80 );

        nbColumn = res.getColumn( 3190 );

        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 90 );

        // setColumnWidths covers ids that none of the per-mode overrides above touch.
        setColumnWidths( res );

        // Update column width
        for ( Column column : res.getColumns() )
            column.setWidth( column.getDefaultWidth() );

        // Current widths are already copied from the defaults here, and applyColumnLayout copies
        // them again for both modes.
        return res;
    }

    /**
     * Sets up the shared layout with compact column widths
     */
    private Layout buildCompactLayout()
    {
        // Same steps as buildDefaultLayout, but with narrower values for some ids, widths from
        // getPriceColumnWidth for two ids, and no overrides for 3642 or 3190, which keep their
        // master widths. Current widths are left to applyColumnLayout.
        Layout res = layout;

        Column nbColumn = null;

        // Take the default widths from the matching master columns
        for ( Column column : res.getColumns() )
        {
            Column masterColumn = OrderColumns.ALL.getColumn( column.getId() );
            if ( masterColumn != null )
                column.setDefaultWidth( masterColumn.getDefaultWidth() );
        }

        nbColumn = res.getColumn( 3210 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 30 );

        nbColumn = res.getColumn( 3220 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( getPriceColumnWidth() );

        nbColumn = res.getColumn( 3230 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 75 );

        nbColumn = res.getColumn( 3240 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( getPriceColumnWidth() );

        nbColumn = res.getColumn( 3130 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 65 );

        nbColumn = res.getColumn( 3180 );
        if ( nbColumn != null )
            nbColumn.setDefaultWidth( 58 );

        nbColumn = res.getColumn( 3900 );
        if ( nbColumn != null )
        {
            nbColumn.setDefaultWidth( 50 );

            if ( nbColumn instanceof AdditionalParametersColumn )
                ((AdditionalParametersColumn)nbColumn).setParameterWidth( 50 );
        }

        setColumnWidths( res );

        return res;
    }

    /**
     * Returns the compact width of the price columns for the current order
     */
    private int getPriceColumnWidth()
    {
        // Extended orders always get 83; otherwise STOP_LIMIT gets 80 and every other type 83. The
        // width depends on the order at the moment the layout is built, so a type change only
        // shows after the layout is reapplied.
        DialogHost order = ticket.getOrder();
        if ( DialogHost.isExtended( order ) )
            return 83;
        return order.getOrderType() == OrderType.STOP_LIMIT ? 80 : 83;
    }

    /**
     * Sets default column widths
     */
    private static void setColumnWidths( Layout columns )
    {
        // Shared by both modes and applied after the mode-specific overrides. A missing id is
        // skipped, and a present one gets a fixed width.
        Column column = null;

        // Set default column width
        column = columns.getColumn( 3570 );
        if ( column != null )
            column.setDefaultWidth( 81 );

        column = columns.getColumn( 3640 );
        if ( column != null )
            column.setDefaultWidth( 71 );

        column = columns.getColumn( 3600 );
        if ( column != null )
            column.setDefaultWidth( 76 );

        column = columns.getColumn( 3680 );
        if ( column != null )
            column.setDefaultWidth( 76 );

        column = columns.getColumn( 3641 );
        if ( column != null )
            column.setDefaultWidth( 84 );

        column = columns.getColumn( 3645 );
        if ( column != null )
            column.setDefaultWidth( 76 );

        column = columns.getColumn( 3462 );
        if ( column != null )
            column.setDefaultWidth( 76 );

        column = columns.getColumn( 3490 );
        if ( column != null )
            column.setDefaultWidth( 76 );
    }

    /**
     * Sets the quote shown in the table
     */
    public void setQuote( Quote quote )
    {
        // The quote is kept on the panel and passed to the table, and destroy drops the reference.
        this.quote = quote;
        // update quote
        table.setQuote( quote );
    }

    /**
     * Stores the pending quote
     */
    public void setPendingQuote( Quote pendingQuote )
    { this.pendingQuote = pendingQuote; }

    /**
     * Handles ticket events
     */
    private void handleEvent( TicketEvent event )
    {
        // default is listed first but only matches types with no case below. TAB_CHANGED runs on
        // into the COLORS_CHANGED steps.
        switch ( event.getType() )
        {
            default:
                break;

            case TAB_CHANGED:
                setVisible( ticket.isPanelVisible() );

                // See if we have to cancel editing
                boolean editing = table.isEditing();
                // An open edit is cancelled before the ticket's current order is handed to the
                // controller; both branches then set the same order.
                if ( editing )
                {
                    if ( table.getCellEditor() != null )
                        table.getCellEditor().cancelCellEditing();
                    sparseTable.setOrder( ticket.getOrder() );
                }
                else
                    sparseTable.setOrder( ticket.getOrder() );
                // always calculate row height
                table.updateRowHeights();
                // fall through

            case COLORS_CHANGED:
                // Shared by TAB_CHANGED and COLORS_CHANGED: refresh the controller, rebuild the
                // table structure, fire a full data change and queue refreshTask. With data rows,
                // scheduleRefresh also queues delayedTask after 10 ms; with none, refreshLayout
                // only reapplies columns and queues layoutTask.
                sparseTable.refresh();

                table.refreshStructure();

                // Release previous structure
                tableModel.fireTableDataChanged();

                // force refresh components
                Log.invokeLater( refreshTask );

                if ( table.getDataRowCount() > 0 )
                {
                    // schedule refresh
                    scheduleRefresh();
                    break;
                }

                refreshLayout();
                break;

            // The helper's loading flag is set before loading starts and cleared only after it
            // stops, mirroring the order on both sides.
            case NEW_DOWNLOADED:
                if ( ticket.isLoading() )
                {
                    sparseHelper.setLoading( true );
                    sparseTable.startLoading();
                }
                else
                {
                    sparseTable.stopLoading();
                    sparseHelper.setLoading( false );
                }
                break;

            // Columns are copied from the ticket's order table layout into this panel's layout,
            // then widths and order are reapplied by scheduleRefresh. With no data rows at that
            // point, the delayed task waits 300 ms.
            case CHOOSE_MAIN_LAYOUT:
                // update columns list
                layout.getColumns().copyFrom( ticket.getOrderTable().getLayout().getColumns() );
                // schedule layout refresh
                scheduleRefresh();
                break;

            // GLOBAL_UPDATE does no work here beyond queuing updateTask.
            case GLOBAL_UPDATE:
                // schedule update
                Log.invokeLater( updateTask );
                break;

        }
    }

    /**
     * Releases UI resources
     */
    public void destroy()
    {
        // Mouse and ticket listeners are removed before anything is released, so no event reaches
        // a half-released table. The helper, model, controller and table are then released in that
        // order.
        scrollPane.removeMouseListener( mouseHandler );
        removeMouseListener( mouseHandler );
        // release quote
        quote = null;
        pendingQuote = null;
        // unregister ticket listener
        ticket.removeListener( ticketListener );
        // Clear sparse helper
        sparseHelper.destroy();
        // destroy table model
        tableModel.release();
        // destroy sparse table
        sparseTable.dispose();
        // destroy table UI
        table.release();
        // release all subcomponents
        removeAll();
    }

    /**
     * Returns the column under the mouse event; always null.
     */
    public Column columnAt( MouseEvent me )
    {
        // not implemented
        return null;
    }

    /**
     * Sets the order price
     */
    public void setPrice( double mid )
    {
        // Double.MAX_VALUE means no price, and nothing happens. LIMIT and MARKETABLE_LIMIT set the
        // limit price; STOP, STOP_LIMIT and TRAILING set the aux price. Any other type changes no
        // price but still fires an update. For example, a STOP_LIMIT order with mid 101.5 gets aux
        // price 101.5 and keeps its limit.
        if ( mid != Double.MAX_VALUE )
        {
            OrderType orderType = ticket.getOrder().getOrderType();
            if ( orderType == OrderType.LIMIT
                    || orderType == OrderType.MARKETABLE_LIMIT )
                ticket.getOrder().setLimitPrice( mid );
            else if ( orderType == OrderType.STOP
                    || orderType == OrderType.STOP_LIMIT
                    || orderType == OrderType.TRAILING )
                ticket.getOrder().setAuxPrice( mid );

            ticket.getOrder().fireUpdate();
        }
    }

    /**
     * Sets the order quantity
     */
    public void setQuantity( double autoSize )
    {
        // The size is cut to an int before the check and the set, so 12.7 becomes 12. A persistent
        // ticket only logs a warning and keeps its quantity, yet the update is still fired.
        if ( Log.isValid( autoSize ) && Log.isValidSize( (long)(int)autoSize ) )
        {
            if ( ticket.getOrder().getTicketSettings().isPersistent() )
                Log.warning( "Cannot apply fractional size in persistent order ticket" );
            else
                ticket.getOrder().setQuantity( (int)autoSize );

            ticket.getOrder().fireUpdate();
        }
    }

    /**
     * Handles losing of focus
     */
    public void onFocusLost()
    {
        // Left to the table, which drops its open editor when focus leaves.
        table.removeEditorOnFocusLost();
    }

    /**
     * Returns true if column can be found
     */
    public boolean hasColumnFor( Attribute attribute )
    { return tableModel.getColumn( attribute ) != null; }

    /**
     * Simulates a click on the cell of the attribute's column
     */
    public void clickCellFor( Attribute attribute )
    {
        // The column is resolved from the attribute and both its row and column index must be
        // non-negative. A press and release are then sent 5 pixels inside the cell's top-left
        // corner, so a cell at x 120, y 0 is pressed at 125, 5.
        Column column = tableModel.getColumn( attribute );
        if ( column != null )
        {
            int rowIndex = tableModel.getRowIndex( column );
            int colIndex = tableModel.getColumnIndex( column );
            if ( rowIndex >= 0 )
            {
                if ( colIndex >= 0 )
                {
                    // Get cell rect
                    Rectangle rect = table.getCellRect( rowIndex, colIndex, false );
                    // click cell
                    table.dispatchEvent( JtsEditableTable.createMouseEvent( table, MouseEvent.MOUSE_PRESSED, rect.x + 5, rect.y + 5 ) );
                    table.dispatchEvent( JtsEditableTable.createMouseEvent( table, MouseEvent.MOUSE_RELEASED, rect.x + 5, rect.y + 5 ) );
                }
            }
        }
    }

    /**
     * Adds click listener
     */
    public void addClickListener( MouseListener l )
    {
        // Attached to the panel itself, the same component that receives mouseHandler, not to the
        // table.
        this.addMouseListener( l );
    }

    /**
     * Removes click listener
     */
    public void removeClickListener( MouseListener l )
    {
        this.removeMouseListener( l );
    }

    /**
     * Sets table font
     */
    public void setTableFont( Font f )
    {
        // Widths are reset only when the font actually differs, while rows are repainted on every
        // call.
        if ( !Log.isEqual( this.table.getFont(), f ) )
        {
            this.table.setFont( f );
            // update column layout
            layout.getColumns().resetWidths();
        }

        // update rows
        refreshRows();
    }

    /**
     * Resets preferred size
     */
    public void resetSize()
    {
        // Row heights are recomputed, then both preferred sizes are cleared so Swing works them
        // out from content again.
        table.updateRowHeights();

        // Adjust actual size as well
        scrollPane.getViewport().setPreferredSize( null );
        scrollPane.setPreferredSize( null );
    }

    /**
     * Refreshes table rows
     */
    public void refreshRows()
    {
        // redraw table rows
        table.repaintRows();
    }

    /**
     * Reapplies the column layout and refreshes it later
     */
    private void refreshLayout()
    {
        // refresh column layout
        applyColumnLayout();
        // refresh layout
        Log.invokeLater( layoutTask );
    }

    /**
     * Reapplies the column layout and schedules a delayed refresh
     */
    private void scheduleRefresh()
    {
        // Does the same as refreshLayout and also queues delayedTask: 300 ms when the table has no
        // data rows, otherwise 10 ms.
        applyColumnLayout();
        // refresh layout
        Log.invokeLater( layoutTask );

        // Defer directly after layout
        int delayTime = table.getDataRowCount() == 0 ? 300 : 10;
        Delayer.schedule( delayTime, delayedTask );
    }

    /**
     * Sets compact layout mode
     */
    public void setCompact( boolean compact )
    {
        // compactMode must change before refreshLayout, because applyColumnLayout reads it to
        // choose the layout builder; the renderer gets the same flag.
        compactMode = compact;
        rowRenderer.setCompact( compact );
        // refresh layout
        refreshLayout();
    }

    // accessors for the panel's listener and tasks
    static void handle( FlowLinePanel panel, TicketEvent event )
    { panel.handleEvent( event ); }

    /**
     * Gives code in this package the private table; the listener and tasks receive this panel at
     * construction.
     */
    static SparseTable getTable( FlowLinePanel panel )
    { return panel.table; }

}
