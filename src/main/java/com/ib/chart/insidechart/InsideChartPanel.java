/*
 * Chart panel with zooming and the popup menu off and draw-size limits from 1 to
 * Integer.MAX_VALUE, so the chart renders at the panel's own size unscaled; mouse-wheel events go
 * to ChartWheelListener.
 */
package com.ib.chart.insidechart;

import java.awt.Color;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class InsideChartPanel extends ChartPanel {

    public InsideChartPanel(JFreeChart chart) {

        super(chart);

        setDomainZoomable(false);
        setRangeZoomable(false);
        setPopupMenu(null);

        setBackground(Color.BLACK);
        setOpaque(false);

        setMinimumDrawWidth(1);
        setMaximumDrawWidth(Integer.MAX_VALUE);

        setMinimumDrawHeight(1);
        setMaximumDrawHeight(Integer.MAX_VALUE);

        addMouseWheelListener(new ChartWheelListener(this));
    }
}
