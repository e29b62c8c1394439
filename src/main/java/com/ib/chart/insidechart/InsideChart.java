/*
 * Chart with shape and text antialiasing, no border and no legend; tickFont supplies the font both
 * inside axes use to measure tick label widths.
 */
package com.ib.chart.insidechart;

import java.awt.Font;

import jclient.AppContext;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;

import trader.common.FontUtil;

public class InsideChart extends JFreeChart {

    public InsideChart(Plot plot) {
        super(plot);

        setAntiAlias(true);
        setTextAntiAlias(true);
        setBorderVisible(false);
        removeLegend();
    }
    
    public static Font tickFont() {
        return FontUtil.derive(AppContext.current().getBaseFont(), -2);
    }
}
