package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.PopupLocator;

import jcolumn.PopupDisplay;

import jtable.basic.IRowsMetrics.MetricRange;

import jtscomponents.HoverPopup;
import jtscomponents.sidecar.SidecarFonts;

import trader.common.FontUtil;

/**
 * Hover popup showing the gradient color legend.
 * <p>
 * Displays all gradient steps with their associated value ranges,
 * highlighting the step matching the current indicator's position.
 *
 */
class GradientTooltip implements HoverPopup {

    /** The row panel for the currently selected (highlighted) step */
    private JPanel selectedRow;

    final Rectangle bounds;

    final GradientIndicator owner;

    /**
     * Creates a tooltip bound to the given indicator's bounding rectangle.
     *
     * @param owner  the gradient indicator
     * @param bounds rectangle used for popup positioning
     */
    GradientTooltip(GradientIndicator owner, Rectangle bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    /**
     * Displays the gradient legend popup, placed so that the highlighted row lines up with the indicator.
     * <p>
     * Does nothing if no value has been set or no gradient step is active.
     *
     * @param e the mouse event that triggered the hover
     */
    public void showPopup(MouseEvent e) {
        // Step 0 marks an empty value in GradientIndicator.bind and never gets a legend row, so
        // the popup would have nothing to line up against.
        if (owner.getValue() == null) {
            return;
        } else if (owner.getIndex() == 0) {
            return;
        }
        JPanel l;
        JPanel doc = new JPanel();

        doc.setOpaque(true);
        doc.setBackground(Color.WHITE);
        doc.setFont(SidecarFonts.DEFAULT_FONT);
        doc.setLayout(new BoxLayout(doc, BoxLayout.PAGE_AXIS));
        l = createTitle();
        // createLegend must run before the indexOf below, because building the rows is what assigns
        // selectedRow.
        JPanel legend = createLegend();
        doc.add(l);
        // The border is set before the title height is measured below, so its 4 vertical pixels
        // count in the offset.
        l.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        doc.add(legend);
        doc.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));


        JPanel p = new JPanel();

        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
        p.add(doc);
        p.setOpaque(true);
        p.setBackground(Color.WHITE);
        p.setBorder(BorderFactory.createLineBorder(Color.GRAY,1));
        // position popup

        double h = l.getPreferredSize().getHeight()+doc.getInsets().top+p.getInsets().top;
        // Rows are in display order with the highest step first, so this index is the number of
        // rows above the highlighted one. Each row adds one average row height to h.
        int index = Arrays.asList(legend.getComponents()).indexOf(selectedRow);
        h+=legend.getPreferredSize().getHeight()/legend.getComponentCount()*index;
        // Subtracting h from the indicator's top puts the highlighted row level with the
        // indicator. For example, an 18 px title plus 1 px of top insets, a 100 px legend of 5
        // rows, and the highlight third from the top give h = 19 + 2×20 = 59.
        PopupDisplay.show(PopupLocator.locate(e, e.getX(), (int) (bounds.getY()-h)), p);
    }

    /**
     * Creates a small icon component representing a gradient step.
     *
     * @param index the gradient step index
     * @return the painted icon component
     */
    private GradientDial createIndicator(int index) {
        GradientDial icon = new GradientDial();
        // The dial is square and 2 px smaller than the indicator's bounds height.
        icon.setPreferredSize(new Dimension((int) bounds.getHeight() - 2, (int) bounds.getHeight() - 2));
        icon.setStyle(owner.scale.stepFor(index));
        return icon;
    }

    private JPanel createTitle() { // title header
        JPanel titlePanel = new JPanel();
        titlePanel.setOpaque(false);
        titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        // showPopup has already returned on a null value, so toString is only reached with a
        // value.
        JLabel title = new JLabel(owner.column.getHeaderText() + " = " + owner.getValue().toString());
        title.setFont(SidecarFonts.DEFAULT_FONT.deriveFont(Font.BOLD));
        titlePanel.add(title);
        return titlePanel;
    }

    /**
     * Creates a row panel showing a gradient step dial and its value range label.
     *
     * @param index    the gradient step index
     * @param selected whether this row represents the currently active step
     * @return the styled row panel
     */
    private JPanel createRow(int index, boolean selected) {
        GradientDial dial = createIndicator(index);
        double[] limits=owner.metrics.getStepLimits(owner.column.getPropertyId(), owner.column.getMetricRange(), index);
        JLabel textLbl;
        // Double.MIN_VALUE as the lower limit and Double.MAX_VALUE as the upper limit are matched
        // exactly as open-end markers. If both are present, the lower check wins.
        if (limits[0] == Double.MIN_VALUE) {
            textLbl = new JLabel("<" + formatValue(limits[1]));
        } else if (limits[1] == Double.MAX_VALUE) {
            textLbl = new JLabel(">" + formatValue(limits[0]));
        } else {
            textLbl = new JLabel(formatValue(limits[0]) + "..." + formatValue(limits[1]));
        }
        textLbl.setBorder(BorderFactory.createEmptyBorder(0,5,2,0));
        textLbl.setFont(FontUtil.derive(SidecarFonts.DEFAULT_FONT,-1));
        JPanel row=new GradientPanel(this,selected);
        row.setOpaque(true);
        row.setBackground(Color.WHITE);
        row.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        // This is a side effect: the selected row is remembered for the vertical alignment in
        // showPopup.
        if  (selected) {
            selectedRow = row;
        }
        row.setAlignmentY(0.5f);
        row.add(dial);
        row.add(textLbl);
        row.setBorder(BorderFactory.createEmptyBorder(0,6,0,16));
        return row;
    }

    /**
     * Formats a numeric cell value for display in the legend.
     *
     * @param v the numeric value
     * @return formatted string representation
     */
    private String formatValue(double v) {
        return owner.column.format(v);
    }

    /**
     * Builds the gradient legend panel listing all gradient step rows.
     * <p>
     * Rows are listed in descending step order, so higher steps appear above lower ones.
     *
     * @return the populated legend panel
     */
    private JPanel createLegend() {
        List<JPanel> l = new ArrayList<JPanel>();
        MetricRange limits = owner.column.getMetricRange();
        double min = owner.metric.getScaledMin(limits);
        double max = owner.metric.getScaledMax(limits);
        // a and b are the steps holding the scaled minimum and maximum, and the loop lists every
        // step between them.
        int a = owner.metrics.getStepIndex(owner.column.getPropertyId(), owner.column.getMetricRange(), min);
        int b = owner.metrics.getStepIndex(owner.column.getPropertyId(), owner.column.getMetricRange(), max);
        int i = a;
        // A current step below a would otherwise get no row. It is added first, so after the
        // reverse it ends up at the bottom.
        boolean selected = owner.getIndex()<a;
        if (selected) {
            l.add(createRow(owner.getIndex(), true));
        }
        while (i<=b) {
            // step 0 gets no row
            if (i == 0) {
                i++;
                continue;
            }
            selected=i==owner.getIndex();
            l.add(createRow(i, selected));
            i++;
        }
        // A current step above b, where the loop stopped, also gets an extra highlighted row,
        // which lands on top after the reverse.
        if (owner.getIndex() >= i) {
            l.add(createRow(owner.getIndex(), true));
        }
        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
        // Reversing puts the highest step first, and showPopup's alignment relies on this order.
        // For example, a=1, b=4 and current step 3 give rows 4,3,2,1 with the highlight at
        // position 1.
        Collections.reverse(l);
        for (JPanel ip:l) {
            p.add(ip);
        }
        return p;
    }
}
