/*
 * Lays out category labels down the left side of a plot whose categories are the rows of a JTable
 * held by TablePlot, so that each label lines up with its table row. Label positions come from
 * JTable.getCellRect for column 0, shifted by the enclosing JScrollPane's viewport position, so
 * the labels follow the table as it scrolls. drawCategoryLabels walks the ticks in order and
 * paints each row's renderer background before drawing its label. computeLabelBounds supplies the
 * tooltip hotspots. The static TablePlot.mode selects the mode 0 path or a path that returns after
 * the first tick.
 */
package com.ib.chart.insidechart;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryTick;
import org.jfree.chart.entity.CategoryLabelEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.text.TextBlock;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;

public class InsideCategoryAxis extends CategoryAxis {

    public InsideCategoryAxis() {
        super();
        setAxisLineVisible(false);
    }

    /**
     * Treats category index i as the table row and ignores the other arguments. The result is the
     * row centre minus the viewport's vertical scroll, so it is measured from the visible top of
     * the table: a row spanning y 100 to 120, scrolled to y 80, gives 30. The table needs a
     * JScrollPane ancestor.
     */
    public double getCategoryMiddle(int i, int i2, Rectangle2D r, RectangleEdge e) {
        TablePlot tablePlot = (TablePlot) getPlot();
        JTable table = tablePlot.getTable();
        Rectangle cellRect = table.getCellRect(i, 0, false);
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        JViewport viewport = scrollPane.getViewport();
        Point p = viewport.getViewPosition();
        return cellRect.getCenterY() - p.y;
    }

    protected AxisState drawCategoryLabels(Graphics2D g2, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, AxisState state, PlotRenderingInfo plotState) {
        int mode = TablePlot.mode;
        // check parameters...
        if (state == null) {
            throw new IllegalArgumentException("Null 'state' argument.");
        }
        // In mode 0, hidden tick labels end the method before ticks are refreshed; in other modes
        // labels are drawn regardless of isTickLabelsVisible.
        if(mode == 0){
            if (!isTickLabelsVisible()) {
                return state;
            }
        }

        List ticks = refreshTicks(g2, state, plotArea, edge);
        state.setTicks(ticks);
        // index is used as the table row for the current tick, so ticks must map one-to-one, in
        // order, onto the rows starting at row 0.
        int index = 0;
        Iterator iterator = ticks.iterator();
        Shape hotspot;
        TablePlot tablePlot = (TablePlot) getPlot();
        JTable table = tablePlot.getTable();
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        JViewport viewport = scrollPane.getViewport();
        Point p = viewport.getViewPosition();
        while(iterator.hasNext()){
            CategoryTick tick = (CategoryTick) iterator.next();
            g2.setFont(getTickLabelFont(tick.getCategory()));
            g2.setPaint(getTickLabelPaint(tick.getCategory()));
            CategoryLabelPosition position
                    = getCategoryLabelPositions().getLabelPosition(edge);
            // The clip is saved so that every path can restore it before moving on to the next
            // tick or returning.
            Shape clip = g2.getClip();
            Rectangle2D temp = computeLabelBounds(index, state);
            // The clip is replaced by a strip from x 0 as wide as the domain axis space's left
            // width, starting at the range axis space's top and as tall as the data area, so the
            // fill and label stay out of the plot.
            g2.setClip(0, (int) tablePlot.getFixedRangeAxisSpace().getTop() , (int) tablePlot.getFixedDomainAxisSpace().getLeft(), (int)dataArea.getHeight());
            TableCellRenderer renderer = table.getCellRenderer(index, 0);
            // The renderer is asked for this row with a null value only to read its background
            // colour, so the strip matches the table row.
            Component c = renderer.getTableCellRendererComponent(table, null, false, false, index, 0);
            g2.setPaint(c.getBackground());
            Rectangle cellRect = table.getCellRect(index, 0, false);
            // Converts the row top to chart coordinates by subtracting the scroll offset and
            // adding the data area top: a row at 60, view at 40, data area at 30 lands at 50.
            cellRect.y = (int) (cellRect.y - (p.y - dataArea.getY()));
            g2.fillRect(cellRect.x, cellRect.y, (int)tablePlot.getFixedDomainAxisSpace().getLeft(), cellRect.height);
            Point2D coordinates = RectangleAnchor.coordinates(temp,
                    position.getCategoryAnchor());
            TextBlock block = tick.getLabel();
            Font font = InsideChart.tickFont();
            JLabel label = new JLabel(block.getLastLine().getFirstTextFragment().getText());
            label.setFont(font);
            int widthLeftMargin = 5;
            // The draw x is the width of the first fragment of the block's last line, measured in
            // InsideChart.tickFont rather than the font on g2, plus a 5 pixel margin; y is the
            // row's vertical centre.
            int labelWidth = label.getPreferredSize().width + widthLeftMargin;
            int y = cellRect.y + cellRect.height / 2;
            block.draw(g2, labelWidth, y, position.getLabelAnchor(), labelWidth,
                    y, position.getAngle());
            // The hotspot comes from computeLabelBounds, not from where the label was drawn.
            hotspot = block.calculateBounds(g2, (float) coordinates.getX(),
                    (float) coordinates.getY(), position.getLabelAnchor(),
                    (float) coordinates.getX(), (float) coordinates.getY(),
                    position.getAngle());
            if(mode == 0){
                // A label entity is added only when plotState has an owner with an entity
                // collection; each branch restores the clip and advances index so the next tick
                // reads the next row.
                if (plotState != null) {
                    ChartRenderingInfo info = plotState.getOwner();
                    if(mode == 0){
                        if (info == null) {
                            g2.setClip(clip);
                            index++;
                            continue;
                        }else{
                            EntityCollection entities = info.getEntityCollection();
                            if (entities != null) {
                                String tooltip = getCategoryLabelToolTip(tick.getCategory());
                                entities.add(new CategoryLabelEntity(tick.getCategory(), hotspot,
                                        tooltip, null));
                            }
                            g2.setClip(clip);
                            index++;
                        }
                    }else{
                        EntityCollection entities = info.getEntityCollection();
                        if (entities != null) {
                            String tooltip = getCategoryLabelToolTip(tick.getCategory());
                            entities.add(new CategoryLabelEntity(tick.getCategory(), hotspot,
                                    tooltip, null));
                        }
                        g2.setClip(clip);
                        index++;
                    }
                } else {
                    g2.setClip(clip);
                    index++;
                }
            }else{
                // only the first label is drawn in this mode
                g2.setClip(clip);
                if (edge == RectangleEdge.BOTTOM) {
                    double labelRight = state.getMax();
                    state.cursorRight(labelRight + getCategoryLabelPositionOffset());
                }
                return state;
            }
        }
        // Mode 0 moves the cursor outward by the widest label plus the offset; any other mode
        // reaches here only when there were no ticks, and then moves it inward for top and left
        // edges.
        if(mode == 0){
            if (edge.equals(RectangleEdge.TOP)) {
                double labelHeight = state.getMax();
                state.cursorUp(labelHeight + getCategoryLabelPositionOffset());
            }
            else if (edge.equals(RectangleEdge.BOTTOM)) {
                double labelHeight = state.getMax();
                state.cursorDown(labelHeight + getCategoryLabelPositionOffset());
            }
            else if (edge == RectangleEdge.LEFT) {
                double labelWidth = state.getMax();
                state.cursorLeft(labelWidth + getCategoryLabelPositionOffset());
            }
            else if (edge == RectangleEdge.RIGHT) {
                double labelWidth = state.getMax();
                state.cursorRight(labelWidth + getCategoryLabelPositionOffset());
            }
        }else{
            if (edge.equals(RectangleEdge.TOP)) {
                double labelHeight = state.getMax();
                state.cursorDown(labelHeight + getCategoryLabelPositionOffset());
            }
            else if (edge == RectangleEdge.LEFT) {
                double labelWidth = state.getMax();
                state.cursorRight(labelWidth + getCategoryLabelPositionOffset());
            }
        }
        return state;
    }

    /**
     * Computes the position of a category's label.
     *
     * @param row the row.
     * @param state the axis state.
     *
     * @return The bounds.
     */
    private Rectangle2D computeLabelBounds(int row, AxisState state) {
        TablePlot tablePlot = (TablePlot) getPlot();
        JTable table = tablePlot.getTable();
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        JViewport viewport = scrollPane.getViewport();
        Point p = viewport.getViewPosition();
        AxisSpace space = tablePlot.getFixedRangeAxisSpace();
        Rectangle cellRect = table.getCellRect(row, 0, false);
        // Vertically the bounds run from the row top to the row centre, both shifted by the scroll
        // offset and by the range axis space top plus 2; horizontally they end at the cursor minus
        // the label offset and reach left by the widest label. A row at y 40, 20 high, unscrolled,
        // with top space 10 gives y 52 to 62; cursor 100, offset 4 and width 30 give x 66 to 96.
        double y0 = cellRect.getMinY() - p.y + space.getTop() + 2d;// delta 2
        double y1 = cellRect.getCenterY() - p.y +space.getTop() + 2d ;
        double x2 = state.getCursor() - getCategoryLabelPositionOffset();
        double x3 = x2 - state.getMax();
        return new Rectangle2D.Double(x3, y0, x2 - x3, y1 - y0);
    }
}
