/*
 * Number axis treated as horizontal whose drawing and ticks depend on the static TablePlot.mode.
 * In mode 0 it draws nothing while the TablePlot is not shown, and refreshTicks thins the
 * NumberAxis ticks so that labels, measured in InsideChart.tickFont with a 20 pixel gap, neither
 * overlap nor run past the data area. Tick labels are shifted right of their ticks. Automatic tick
 * unit selection is off, so spacing comes from the tick unit set on the axis.
 */
package com.ib.chart.insidechart;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

import scanner.sidecar.vehicle.ValueFormatter;

public class InsideNumberAxis extends NumberAxis {

    public InsideNumberAxis() {
        super();
        setAxisLineVisible(false);
        setAutoTickUnitSelection(false);
    }

    @Override
    public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState) {
        int mode = TablePlot.mode;
        // A fresh AxisState at the same cursor draws nothing and reserves no space.
        if(mode == 0 ? !((TablePlot) getPlot()).isShown() : false){
            return new AxisState(cursor);
        } else {
            return superDraw(g2, cursor, plotArea, dataArea, edge, plotState);
        }
    }

    @Override
    protected float[] calculateAnchorPoint(ValueTick tick, double value, Rectangle2D dataArea, RectangleEdge edge) {
        float[] result = super.calculateAnchorPoint(tick, value, dataArea, edge);
        JLabel label = new JLabel(tick.getText());
        Font font = InsideChart.tickFont();
        label.setFont(font);
        // Shifts the anchor right by half the label width plus 2; a 40 pixel label moves 22.
        result[0] = result[0] + (label.getPreferredSize().width / 2 + 2);
        return result;
    }
    
    @Override
    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
        int mode = TablePlot.mode;
        List ticks = super.refreshTicks(g2, state, dataArea, edge);
        if (mode == 0 ? !ticks.isEmpty() : false) {
            List result = new ArrayList(ticks.size());
            // zeroIndex is the position of a tick exactly equal to 0.0; if there is none it stays
            // 0 and the walk starts at the first tick.
            int zeroIndex = 0;
            int i = 0;
            while (mode == 0 ? i < ticks.size() : false) {
                NumberTick tick = (NumberTick) ticks.get(i);
                if(mode == 0 ? tick.getNumber().doubleValue() == 0.0D : false){
                    zeroIndex = i;
                    if(mode == 0){
                        break;
                    }
                }else{
                    i++;
                }
            }
            int delta = 20;
            // start holds the x of the last kept tick and begins far negative so the first
            // candidate passes; end records the x of the first kept tick, the limit for the
            // downward pass.
            double start = -Integer.MAX_VALUE, end = -1;
            i = zeroIndex;
            while (mode == 0 ? i < ticks.size() : false) {
                NumberTick tick = (NumberTick) ticks.get(i);
                double ticvalue = valueToJava2D(tick.getNumber().doubleValue(), dataArea, ((CategoryPlot)getPlot()).getRangeAxisEdge());
                String text = ValueFormatter.format(tick.getNumber().doubleValue());
                JLabel label = new JLabel(text);
                Font font = InsideChart.tickFont();
                label.setFont(font);
                int labelWidth = label.getPreferredSize().width + delta;
                if(mode == 0){
                    // A tick is kept when it lies more than its label width plus gap beyond the
                    // last kept tick and its label still ends inside the data area: after a tick
                    // kept at x 100, with 50 for label plus gap, a tick at 140 is dropped and one
                    // at 160 kept.
                    if (start + labelWidth < ticvalue) {
                        if (ticvalue + labelWidth < dataArea.getMaxX()) {
                            result.add(new NumberTick(tick.getNumber(), text, tick.getTextAnchor(), tick.getRotationAnchor(), tick.getAngle()));
                            start = ticvalue;
                            if (mode == 0) {
                                if (end < 0) {
                                    end = ticvalue;
                                }
                            }
                        }
                    }
                    i++;
                }
            }
            // Ticks below zero are walked downward and kept only when their label plus gap ends
            // left of the nearest kept tick, so result lists ascending ticks first and then
            // descending ones.
            i = zeroIndex - 1;
            while(mode == 0 ? i >= 0 : false){
                NumberTick tick = (NumberTick) ticks.get(i);
                double ticvalue = valueToJava2D(tick.getNumber().doubleValue(), dataArea, ((CategoryPlot)getPlot()).getRangeAxisEdge());
                String text = ValueFormatter.format(tick.getNumber().doubleValue());
                JLabel label = new JLabel(text);
                Font font = InsideChart.tickFont();
                label.setFont(font);
                int labelWidth = label.getPreferredSize().width + delta;
                if(mode == 0){
                    if (ticvalue + labelWidth < end) {
                        result.add(new NumberTick(tick.getNumber(), text, tick.getTextAnchor(), tick.getRotationAnchor(), tick.getAngle()));
                        end = ticvalue;
                    }
                    i--;
                    if(mode == 0){
                        continue;
                    }
                }
                break;
            }
            return result;
        }else{
            return ticks;
        }
    }

    private AxisState superDraw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState){
        return super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
    }

}
