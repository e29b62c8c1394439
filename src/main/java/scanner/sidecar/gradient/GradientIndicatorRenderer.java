package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;

import jclient.LayoutRow;

import jcolumn.Column;
import jcolumn.TickerColumn;

import jtable.basic.BasicTableModel;
import jtable.basic.MetricsModel;
import jtable.layout.LayoutTable;

import jtscomponents.border.SideBorder;
import jtscomponents.plaf.ColorSettings;

import scanner.sidecar.FeatureGate;

/**
 * Container panel that renders gradient indicators for multiple TickerColumns.
 * <p>
 * Acts as both a {@link TableCellRenderer} and the parent panel for
 * {@link GradientIndicator} children. Manages the indicator pool and
 * color settings, reusing components across cells to avoid over-allocation.
 * Uses {@link GradientLayout} to arrange indicators side-by-side.
 *
 */
public class GradientIndicatorRenderer extends JPanel implements TableCellRenderer{

    /** Gap in pixels between indicators */
    public static int GAP = 5;

    private static final Border CELL_BORDER =
            new CompoundBorder(
                new SideBorder(Color.black,1, true, true, false, false),
                BorderFactory.createEmptyBorder(1,0,1,0)
            );

    private final static Border PADDING_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    private final GradientHeaderRenderer resolver;

    /** Gradient scale mapping step indices to styles */
    private final ColorGradient layoutHelper;

    /** Pool of reusable gradient indicator components */
    private final Map indicators;

    /** Cached color settings keyed by column property ID */
    private final Map settings;


    /**
     * Returns the header renderer used to resolve ticker columns.
     *
     * @return the ticker column header renderer
     */
    public GradientHeaderRenderer getResolver() {
        return resolver;
    }

    /**
     * Creates a new gradient indicator renderer with default gradient settings.
     */
    public GradientIndicatorRenderer() {
        layoutHelper = new ColorGradient();
        indicators = new HashMap();
        settings = new HashMap();
        resolver = new GradientHeaderRenderer(this);
        // The layout takes GAP once here, while preferredWidth reads it on every call. Both must
        // agree for the computed width to fit the drawn indicators.
        setLayout(new GradientLayout(GAP));
        setOpaque(true);
    }

    int rowHeight(JTable table) {
        return table.getRowHeight();
    }

    /**
     * Configures and returns the gradient container for a specific table cell.
     * Clears existing indicators, iterates through the columns listed by the
     * model's metrics, and binds each available value to a reusable indicator.
     *
     * @param table table requesting the renderer
     * @param value cell value (ignored; model is queried directly)
     * @param isSelected whether the cell is selected
     * @param hasFocus whether the cell has focus
     * @param row row index
     * @param column column index in view coordinates
     * @return this container rendered for the specified cell
     */

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The same panel serves every cell, so the previous cell's indicators are removed first.
        // Each early return below yields an empty cell.
        removeAll();
        if (!FeatureGate.isEnabled()) {
            return this;
        }
        // The casts require a BasicTableModel, a LayoutTable and LayoutRow row objects; anything
        // else throws ClassCastException.
        BasicTableModel model=(BasicTableModel) table.getModel();
        MetricsModel grs=model.getMetricsModel();
        if (grs == null) {
            return this;
        }
        LayoutRow layoutRow=(LayoutRow) model.getRowObject(row, column);
        if (layoutRow == null) {
            return this;
        }
        LayoutTable lt = (LayoutTable)table;
        for (int col : grs.getColumnIds()) {
            Column c = GradientIndicatorColumn.findColumn(lt, col);
            if (c != null && c instanceof TickerColumn) {
                TickerColumn tc = (TickerColumn) c;
                // Indicators are pooled per property id and shared by all rows, so each one is
                // rebound on every call. This works because JTable paints each renderer component
                // before asking for the next cell.
                GradientIndicator i = getIndicator(tc);
                double amount = tc.getNumericValue(layoutRow);
                Object v = tc.getValue(layoutRow);
                i.bind(tc, grs,layoutHelper, amount, v);
                // Each indicator is a square one row high, and preferredWidth assumes the same
                // width.
                i.setPreferredSize(new Dimension(rowHeight(table), rowHeight(table)));
                add(i);
            }
        }
        // decorate receives the model column index, converted from the view index passed in.
        model.decorate(table, this, row,  table.convertColumnIndexToModel( column), isSelected, hasFocus);
        return this;
    }

    /**
     * Computes the preferred pixel width of the whole cell:
     * left+right insets + (number of TickerColumns × rowHeight) + gaps
     *
     * @param table the table to measure against
     * @return preferred width in pixels
     */
    public int preferredWidth(JTable table) {
        // This uses the header renderer's insets, not this panel's own.
        int res=getResolver().getInsets().left+getResolver().getInsets().right;
        MetricsModel grs=((BasicTableModel) table.getModel()).getMetricsModel();
        if (grs == null) {
            return res;
        }
        LayoutTable lt = (LayoutTable)table;
        int features=0;
             // This must apply the same column filter as getTableCellRendererComponent so the
             // width matches what is drawn. For example, insets 1+1, three TickerColumns, row
             // height 20 and GAP 5 give 2 + 60 + 10 = 72 px.
             for (int col : grs.getColumnIds()) {
            Column c = GradientIndicatorColumn.findColumn(lt, col);
            if (c != null && c instanceof TickerColumn) {
                features++;
            }
        }
         res+=features*rowHeight(table);
        if (features > 1) {
            res+=GAP*(features-1);
        }
         return res;
    }

    /**
     * Finds the {@link TickerColumn} at the given x-position.
     *
     * @param table   the table whose header to query
     * @param xPos    x-coordinate in pixels
     * @return the matching TickerColumn, or null if not found
     */
    public TickerColumn getTickerColumn(JTable table, int xPos) {
        return resolver.findTickerColumnAt(table, xPos);
    }

    /**
     * Returns or creates a reusable {@link GradientIndicator} for the given column.
     * Indicators are pooled by property ID to avoid repeated allocation.
     *
     * @param column the ticker column to get an indicator for
     * @return a reusable gradient indicator
     */
    private GradientIndicator getIndicator(TickerColumn column) {
        // The pool is keyed by property id, so a column keeps the same indicator from cell to
        // cell.
        GradientIndicator r = (GradientIndicator) indicators.get(column.getPropertyId());
        if (r == null){
            r=new GradientIndicator();
            indicators.put(column.getPropertyId(), r);
        }
        return r;
    }

    /**
     * Returns or creates cached color settings ({@link ColorSettings}) for the given column.
     * Settings are initialized from the column's display configuration.
     *
     * @param column the ticker column
     * @return color settings for the column
     */
    ColorSettings getSettings(TickerColumn column) {
        ColorSettings r = (ColorSettings) settings.get(column.getPropertyId());
        // Settings are configured from the display config only on the first request. Later calls
        // return the cached instance without reading the config again.
        if (r == null){
            r=new ColorSettings();
            r.configure(column.getDisplayConfig());
            settings.put(column.getPropertyId(), r);
        }
        return r;
    }

    /**
     * These are package-level accessors for the other gradient classes.
     */
    static Border getPaddingBorder() {
        return PADDING_BORDER;
    }

    static Border getCellBorder() {
        return CELL_BORDER;
    }

}
