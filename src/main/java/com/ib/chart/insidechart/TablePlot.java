package com.ib.chart.insidechart;

import java.awt.geom.Rectangle2D;

import javax.swing.JTable;

import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.RectangleInsets;

/**
 * A horizontal bar chart beside a table (in a scroll pane): category i is row i, its bar one row
 * high level with the row; the value axis sits over the bars in the table header's height, the
 * labels in a strip on the left.
 */
public class TablePlot extends CategoryPlot {

	/** 0: the plot beside its table. */
	public static int mode;
	private final JTable table;

	public TablePlot(JTable table, CategoryDataset data, CategoryAxis domain, ValueAxis range, int labelWidth) {
		super(data, domain, range, new BarRenderer() {
			@Override
			protected void calculateBarWidth(CategoryPlot plot, Rectangle2D dataArea, int index, CategoryItemRendererState state) {
				state.setBarWidth(table.getRowHeight() * 0.7);
			}

			@Override
			protected double calculateBarW0(CategoryPlot plot, PlotOrientation o, Rectangle2D dataArea, CategoryAxis axis,
					CategoryItemRendererState state, int row, int column) {
				return dataArea.getY() + axis.getCategoryMiddle(column, 0, dataArea, null) - state.getBarWidth() / 2;
			}
		});
		this.table = table;
		((BarRenderer) getRenderer()).setBarPainter(new StandardBarPainter());
		((BarRenderer) getRenderer()).setShadowVisible(false);
		setOrientation(PlotOrientation.HORIZONTAL);
		setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);
		setInsets(RectangleInsets.ZERO_INSETS);
		setAxisOffset(RectangleInsets.ZERO_INSETS);
		setOutlineVisible(false);
		setDomainGridlinesVisible(false);
		setBackgroundPaint(table.getBackground());
		AxisSpace top = new AxisSpace();
		top.setTop(table.getTableHeader().getPreferredSize().height);
		setFixedRangeAxisSpace(top);
		AxisSpace left = new AxisSpace();
		left.setLeft(labelWidth);
		setFixedDomainAxisSpace(left);
	}

	public JTable getTable() {
		return table;
	}

	/** Whether there are bars to show. */
	public boolean isShown() {
		return table.getRowCount() > 0;
	}
}
