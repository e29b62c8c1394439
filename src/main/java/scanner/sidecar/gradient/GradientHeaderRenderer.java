/*
 * Renders a table header cell as a row of dial indicators, one per ticker column in the table's
 * column layout. Each indicator is drawn by a component that the owning GradientIndicatorRenderer
 * keeps for that column. Every render call clears and rebuilds the panel's children and restyles
 * each dial from the header's font and colours. It adds a sort icon when the model is sortable,
 * then gives the indicator under the mouse pointer the cell border instead of the padding border.
 * findTickerColumnAt maps an x offset inside the cell back to a ticker column, using the same slot
 * widths and gap as the layout.
 */
package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.TickerColumn;
import jcolumn.sort.SortIconFactory;
import jcolumn.sort.SortableModel;

import jtable.basic.ColumnLayout;
import jtable.basic.LayoutTableModel;
import jtable.layout.LayoutTable;

import jtscomponents.plaf.DialComponent;
import jtscomponents.plaf.JtsLFTableHeaderUI;

import scanner.sidecar.FeatureGate;

class GradientHeaderRenderer extends JPanel implements TableCellRenderer {

    /**
     * Indicators are placed with the shared GAP between them and stretched across the cross axis.
     * The look-and-feel header cell border gets two extra pixels of padding on the left and right,
     * which also moves the starting x that findTickerColumnAt uses.
     */
    GradientHeaderRenderer(GradientIndicatorRenderer ownerRenderer) {
        super();
        this.owner = ownerRenderer;
        GradientLayout lo = new GradientLayout(GradientIndicatorRenderer.GAP);
        lo.setFillCross(true);
        setLayout(lo);
        setOpaque(false);
        setBorder(new CompoundBorder(
                UIManager.getBorder("TableHeader.cellBorder"),
                BorderFactory.createEmptyBorder(0,2,0,2)
                ));
    }

    final GradientIndicatorRenderer owner;

    // implements TableCellRenderer

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        
        // The same panel renders every header cell, so children from the previous call are removed
        // first. A null table gives an empty panel.
        removeAll();
        if (table == null) {
            return this;
        }
        JTableHeader header = table.getTableHeader();
        Color headerForeground = (Color) header.getClientProperty(JtsLFTableHeaderUI.FOREGROUND_KEY);
        setForeground(headerForeground);
        setBackground(header.getBackground());
        setFont(header.getFont());

        if (FeatureGate.isEnabled()) {
            ColumnLayout layout = ((LayoutTableModel) table.getModel()).getColumnLayout();
            if (layout == null) {
                return this;
            }
            LayoutTable ltable = (LayoutTable) table;
            // A dial is added only for a column that resolves and is a ticker column.
            // findTickerColumnAt skips the same columns in the same order, so its slot positions
            // match what is drawn here.
            VIEWCOL: for (int viewcol : layout.getViewColumns()) {
                Column jcol = GradientIndicatorColumn.findColumn(ltable, viewcol);
                if (jcol == null) {
                    continue VIEWCOL;
                }
                if (!(jcol instanceof TickerColumn)) {
                    continue VIEWCOL;
                }
                TickerColumn tcol = (TickerColumn) jcol;

                DialComponent dialcom = owner.getSettings(tcol);
                dialcom.setFont(header.getFont());
                dialcom.setRowHeight(owner.rowHeight(table));
                dialcom.setForeground(headerForeground);
                // The dial components stay with the owner across calls, so resetting to the
                // padding border here clears any hover highlight left by an earlier render.
                dialcom.setBorder(GradientIndicatorRenderer.getPaddingBorder());
                dialcom.setSortIcon(null); // clear any previous sort icon

                if (table.getModel() instanceof SortableModel) {

                    SortableModel tm = (SortableModel) table.getModel();
                    dialcom.setSortIcon(SortIconFactory.create(tcol, tm, tm.getSortState(), header.getFont().getSize()));
                }

                add(dialcom);
            }
            // highlight the indicator under the mouse pointer
            if (table.isShowing() && header != null) {
                Point mouseLocation = MouseInfo.getPointerInfo().getLocation();
                Point columnLocation = header.getLocationOnScreen();

                // A pointer above or below the header strip highlights nothing.
                if (mouseLocation.y < columnLocation.y 
                    || mouseLocation.y > columnLocation.y + header.getHeight()) 
                {
                    return this;
                }
                // Turns the pointer into an x inside this cell by subtracting the width of every
                // visual column to its left. For example, with widths 100 and 80, rendering column
                // 2 with the pointer 210 pixels into the header gives pos 30.
                int pos = mouseLocation.x - columnLocation.x;
                boolean missing = false;
                for (int col = 0; col < column; col ++) {
                    // this is the visual column
                    TableColumn tcol = table.getColumnModel().getColumn(col);
                    if (tcol == null) {
                        missing = true;
                        break;
                    }
                    pos -= tcol.getWidth();
                }
                if (!missing) {
                    TickerColumn tcol = findTickerColumnAt(table, pos);
                    if (tcol != null) {
                        owner.getSettings(tcol).setBorder(GradientIndicatorRenderer.getCellBorder());
                    }
                }
            }
        }
        return this;
    }

    /**
     * Starts at the panel's left inset and gives each ticker column a slot as wide as the row
     * height, followed by GAP; both slot ends count as hits. With inset 3, row height 16 and gap
     * 4, the slots cover 3 to 19 and 23 to 39. So pos 30 returns the second ticker column and pos
     * 21 returns null.
     */
    TickerColumn findTickerColumnAt(JTable table, int pos) {
        ColumnLayout layout = ((LayoutTableModel) table.getModel()).getColumnLayout();
        if (layout == null) {
            return null;
        }
        int colx = this.getInsets().left;
        LayoutTable ltable = (LayoutTable) table;
        VIEWCOL: for (int viewcol : layout.getViewColumns()) {
            Column jcol = GradientIndicatorColumn.findColumn(ltable, viewcol);
            if (jcol == null) {
                continue VIEWCOL;
            }
            if (!(jcol instanceof TickerColumn)) {
                continue VIEWCOL;
            }
            TickerColumn tcol = (TickerColumn) jcol;
            int size = owner.rowHeight(table);
            if (colx <= pos && colx + size >= pos) {
                return tcol;
            }
            colx += size + GradientIndicatorRenderer.GAP;
        }
        return null;
    }

    /**
     * Passes the colour on to every current child, so dials that were already added follow changes
     * to the header foreground.
     */
    @Override
    public void setForeground(Color c) {
        super.setForeground(c);
        for (Component tc : getComponents()) {
            tc.setForeground(c);
        }
    }    
}
