/*
 * One row of the attached-order UI, tying a field spec and an order (DialogHost) to a selection
 * toggle, a flow-line order editor and a collapsible details area. The row observes its order
 * whenever that order is non-empty. setOrder moves the observer when the order changes, and
 * destroy stops the update throttle and detaches the observer. buildPanel must run before
 * toggleDetails, because the details inset is taken from the left label that buildPanel creates.
 * Whether the row is enabled comes from testing its loaded OrderDetails against one shared
 * AttributeFilter rule.
 */
package trader.extendedentry.attached;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import feature.details.common.DetailsRule;
import feature.details.common.OrderDetails;

import jclient.AppContext;
import jclient.DialogHost;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jtscomponents.table.sparse.SparseHelper;
import jtscomponents.wintab.WintabColorSchemaStyle;

import jutils.thread.DelayedAction;

import trader.action.TraderAction;
import trader.common.ActionIcons;
import trader.common.FontUtil;
import trader.common.tag.Tag;
import trader.extendedentry.ExtendedOrderEditor;
import trader.permticket.flowline.FlowLineOrderEditor;
import trader.permticket.flowline.FlowLineEditorEventType;
import trader.permticket.flowline.FlowLineOrderEditorFlavour;
import trader.permticket.flowline.FlowLinePanel;

import obtator.trader.common.Destroyable;

public class AttachedOrderRow implements Destroyable
{
    private static final Border rowBorder = BorderFactory.createEmptyBorder( 0, 0, 2, 0 );
    private static final int toolbarGap   = 16;
    private static final boolean verbose = false;

    /**
     * Shared by every row; a row counts as enabled only when its details do not match this rule.
     */
    private final static DetailsRule visibilityRule = new AttributeFilter( );
    
    private final AttachedOrderManager owner;
    private final AttachedFieldSpec fieldSpec;
    private final Tag tag;
    
    /**
     * Holds the row's selection state. The field spec's checkbox is bound to this same model, and
     * SelectionChangeListener is attached to it in the constructor.
     */
    private final ButtonModel toggleModel = new JToggleButton.ToggleButtonModel( );

    private FlowLineOrderEditor flowEditor;
    /**
     * Hidden until toggleDetails shows it; it then holds the single editor component that
     * toggleDetails added.
     */
    private final JPanel detailsPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ));
    /**
     * Assigned by buildPanel and null before that, so toggleDetails depends on buildPanel having
     * run.
     */
    private JComponent leftLabel;

    private TraderAction removeAction = new RemoveFromGroupAction(this, ActionIcons.SUBMIT_ORDER );

    private DialogHost order;
    private OrderDetails details;

    /**
     * Runs OwnerNotifyRunnable through DelayedAction with a delay of 100; destroy shuts it down
     * together with the row.
     */
    private final DelayedAction updateThrottle = DelayedAction.create(100, new OwnerNotifyRunnable(this));
        
    /**
     * Registered on the current order only while that order is non-empty.
     */
    private final Observer orderObserver = new ModelChangeObserver(this);
    /**
     * Set once by destroy; package helpers read it through isDestroyed.
     */
    private boolean destroyed;
    
    public DialogHost getOrder( ) { return this.order; }    

    public AttachedFieldSpec getFieldSpec( ) {  return this.fieldSpec;  }

    public boolean isSelected( ) { return this.toggleModel.isSelected( );  }

    public Tag getTag( ) { return this.tag; }

    public ButtonModel getToggleModel( ) { return this.toggleModel;  }

    public TraderAction getRemoveAction( ) {  return this.removeAction;   }
    
    public AttachedOrderRow( AttachedOrderManager owner, AttachedFieldSpec fieldSpec, DialogHost order )
    {        
        // Delegates with a null tag, so createCheckBox gives such rows a plain JCheckBox.
        this(owner, null, fieldSpec, order);
    }
    
    public AttachedOrderRow( AttachedOrderManager owner, Tag tag, AttachedFieldSpec fieldSpec, final DialogHost order )
    {        
        this.owner = owner;
        this.tag = tag;
        this.fieldSpec = fieldSpec;
        this.order = order;
        // Details are loaded at construction, so isRowEnabled can answer before any change
        // notification arrives.
        this.details = new OrderDetails( );
        this.details.load( order );        
        this.toggleModel.addActionListener( new SelectionChangeListener(this) );

        // Empty orders get no observer; setOrder and destroy apply the same emptiness check before
        // removing it.
        if ( !DialogHost.isEmpty( order ))
            order.addOrderObserver( orderObserver );
                    
        this.detailsPanel.setVisible( false );
        this.detailsPanel.setOpaque( false );
    }


    public void setOrder( DialogHost order )
    { 
        // Detaches from the previous order only when a different order replaces it.
        if ( !DialogHost.isEmpty( this.order ) && this.order != order )
            this.order.removeOrderObserver( orderObserver );
        
        this.order = order;
        // Details are reloaded for the new order, so isRowEnabled reflects that order right away.
        this.details = new OrderDetails( );
        this.details.load( order );
        if ( !DialogHost.isEmpty( this.order ))
            this.order.addOrderObserver( this.orderObserver );

        // flowEditor exists only after buildPanel; before that, buildPanel passes the current
        // order to the editor when it creates it.
        if ( this.flowEditor != null )
            this.flowEditor.setOrder( this.order, null);
    }

    public void destroy( ) 
    {
        // The flag is set before the throttle stops, so helpers that check isDestroyed see the row
        // as gone from this point on.
        this.destroyed = true;
        this.updateThrottle.destroy( );
        if ( !DialogHost.isEmpty( this.order ))
            this.order.removeOrderObserver( this.orderObserver );
    }    

    public void setSelected( boolean isSelected ) 
    {
        this.toggleModel.setSelected( isSelected );
    }    

    public boolean isRowEnabled( )
    {
        // Example: a null details object or an empty order gives false. Otherwise the row is
        // enabled exactly when its details do not match visibilityRule.
        if ( this.details == null )
            return false;
        if ( DialogHost.isEmpty( this.order ))
            return false;
        return !this.details.matches( order, visibilityRule );        
    }

    public void toggleDetails( ExtendedOrderEditor editor )
    {        
        this.detailsPanel.setVisible( !this.detailsPanel.isVisible( ));        
        if ( this.detailsPanel.isVisible( ))
        {
            // The left inset equals the left label's current width, so the details line up under
            // the flow panel instead of under the checkbox.
            this.detailsPanel.setBorder( BorderFactory.createEmptyBorder( 0, leftLabel.getWidth( ), 0, 0 ));
            // Hiding removes every child, so each time the details are shown the editor component
            // is added again.
            this.detailsPanel.add( editor.getComponent( ));
        }
        else this.detailsPanel.removeAll( );
    }
    
    public JPanel buildPanel( Font f, WintabColorSchemaStyle colorScheme )
    {        
        final VisibilityCondition cond = new VisibilityCondition(this);
        
        // The field spec chooses the leading control: by default a checkbox bound to toggleModel,
        // and in subclasses possibly another component.
        this.leftLabel = this.fieldSpec.createCheckBox( this );
                
        // A temporary layout whose columns come from the field spec's ids, bound to the current
        // application context.
        Layout layout = new TemporaryLayout("Tmp Extended Order Entry" );        
        layout.getColumns( ).addAll( buildColumns( ));
        layout.setContext( AppContext.current( ));
        
        // The editor is created, given its flavour and handed the order before the FlowLinePanel
        // is built around it.
        this.flowEditor = new FlowLineOrderEditor( layout );
        this.flowEditor.setFlavour( FlowLineOrderEditorFlavour.EXTENDED_ORDER_ENTRY );
        this.flowEditor.setOrder( this.order, null );
        
        FlowLinePanel flowPanel = 
            new FlowLinePanel( this.flowEditor,  f, colorScheme, toolbarGap, false, 
                               new SparseHelper(new AttachedOrdersTable(owner)), cond);
        flowPanel.setOpaque( false );

        // Fired only after the FlowLinePanel has been built around the editor.
        this.flowEditor.fireEvent( FlowLineEditorEventType.ORDER );
        
        // West holds the toggle control, center holds the wrapped flow panel, and south holds the
        // details area, which starts hidden.
        JPanel panel = new JPanel( new BorderLayout( ));        
        panel.add( this.leftLabel, BorderLayout.WEST );
        panel.add( FontUtil.wrapInPanel( flowPanel), BorderLayout.CENTER );
        panel.add( this.detailsPanel, BorderLayout.SOUTH );        
        panel.setBorder( rowBorder );
        panel.setOpaque( false );        
        return panel;
    }
    
    private Columns buildColumns()
    {
    	Columns columns = new Columns();
    	
    	// Each id is looked up among the order columns first, then among the ticker columns. An id
    	// found in neither is skipped, so a spec with ten ids of which two are unknown yields
    	// eight columns.
    	for(int id : this.fieldSpec .getColumnIds())
    	{
    		Column column =  OrderColumns.ALL.getColumn(id);
    		if ( column == null )
    			column = TickerColumns.INSTANCE.find(id);
    		if ( column != null )
    			columns.add( column );
    	}
    	
    	return columns;
    }
    
    public String toString( )
    {
        // Example: a selected row prints as the spec, a colon, a plus sign and then the order's
        // text; an unselected row omits the plus sign.
        return this.fieldSpec + ": " + (this.toggleModel.isSelected( ) ? "+ " : "") + this.order.toString( );
    }

    /**
     * Static accessors for package helpers such as RemoveFromGroupAction.
     */
    static AttachedOrderManager getOwner( AttachedOrderRow row )
    {
        return row.owner;
    }

    static boolean isDestroyed( AttachedOrderRow row )
    {
        return row.destroyed;
    }

    static DelayedAction getUpdateThrottle( AttachedOrderRow row )
    {
        return row.updateThrottle;
    }

    static JPanel getDetailsPanelOf( AttachedOrderRow row )
    {
        return row.detailsPanel;
    }
}
