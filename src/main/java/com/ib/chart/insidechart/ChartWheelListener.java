/*
 * Passes wheel events from the chart panel on to the scroll pane of the plot's table.
 */
package com.ib.chart.insidechart;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The wheel over the chart scrolls its table.
 */
class ChartWheelListener implements MouseWheelListener {

	private final InsideChartPanel panel;

	ChartWheelListener(InsideChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// The panel's plot must be a TablePlot whose table sits in a JScrollPane; the event is
		// converted to the pane's coordinates before it is dispatched.
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, ((TablePlot) panel.getChart().getPlot()).getTable());
		scroll.dispatchEvent(SwingUtilities.convertMouseEvent(panel, e, scroll));
	}
}
