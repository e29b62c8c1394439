/*
 * Tests scanner rules without the running program: how ScanMetrics maps a value to a gradient step
 * from a column's bounds, which colour each step has, the legend popup of a dial, which edits of a
 * TemplateProxy fire events, and how the chart's bars and ticks line up with a JTable beside it.
 */
package scanner.sidecar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.Test;

import com.ib.chart.insidechart.InsideCategoryAxis;
import com.ib.chart.insidechart.InsideChart;
import com.ib.chart.insidechart.InsideNumberAxis;
import com.ib.chart.insidechart.TablePlot;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;
import scanner.sidecar.gradient.ColorGradient;
import scanner.sidecar.gradient.GradientIndicator;
import scanner.sidecar.gradient.GradientStep;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateProxy;

/** The rules the scanner rests on: gradient steps, template change events, the chart's axes. */
public class ScannerRulesTest {

	/**
	 * Builds a column whose metric code is its id, named "c" plus the id, with the bounds given as
	 * strings.
	 */
	static Column column(int id, String min, String max, MetricRange range) {
		Metric m = new Metric();
		m.setCode(String.valueOf(id));
		m.setMin(min);
		m.setMax(max);
		return new Column(id, "c" + id, m, range);
	}

	@Test
	public void gradientStepsAndMetricRanges() {
		Columns columns = new Columns();
		columns.add(column(7, "-1", "1", MetricRange.NUMERIC));
		columns.add(column(8, "0.99", "1.01", MetricRange.RATIO));
		columns.add(column(9, "10", "50", MetricRange.PCT));
		columns.add(column(10, "5", "5", MetricRange.NUMERIC));
		columns.add(column(11, "5", null, MetricRange.NUMERIC));
		ScanMetrics m = new ScanMetrics(columns);
		// Column 10 has equal bounds and column 11 no maximum; both are left out of the ids.
		assertArrayEquals(new int[] { 7, 8, 9 }, m.getColumnIds());
		// both signs: around 0, quarters of the larger bound
		assertEquals(0, m.getStepIndex(7, MetricRange.NUMERIC, 0));
		// With bounds -1 and 1 a quarter is 0.25: 0.2 lies in step 1, -0.6 in step -3 (between 0.5
		// and 0.75), and 9 is held at step 4. For the ratio column a quarter of 0.01 is 0.0025, so
		// 0.996, which is 0.004 below 1, lands in step -2.
		assertEquals(1, m.getStepIndex(7, MetricRange.NUMERIC, 0.2));
		assertEquals(-3, m.getStepIndex(7, MetricRange.NUMERIC, -0.6));
		assertEquals(4, m.getStepIndex(7, MetricRange.NUMERIC, 9));
		// ratios around 1; percentages scaled by 100 and measured from the nearer bound
		assertEquals(-2, m.getStepIndex(8, MetricRange.RATIO, 0.996));
		// 0.25 scales to 25, which is expected in step 2.
		assertEquals(2, m.getStepIndex(9, MetricRange.PCT, 0.25));
		assertEquals(-1, m.getStepIndex(9, MetricRange.PCT, 0.05));
		// Step 2 spans 0.25 to 0.5; the top step reaches up to Double.MAX_VALUE, and the bottom
		// one has Double.MIN_VALUE as its first limit, compared exactly.
		assertArrayEquals(new double[] { 0.25, 0.5 }, m.getStepLimits(7, MetricRange.NUMERIC, 2), 1e-9);
		assertArrayEquals(new double[] { 0.75, Double.MAX_VALUE }, m.getStepLimits(7, MetricRange.NUMERIC, 4), 1e-9);
		assertArrayEquals(new double[] { Double.MIN_VALUE, -0.75 }, m.getStepLimits(7, MetricRange.NUMERIC, -4), 0);
		ColorGradient g = new ColorGradient();
		// Step 4 is pure green and step -2 a dark red; step 0 and any step past 4 give the shared
		// EMPTY_STEP.
		assertEquals(new Color(0, 255, 0), g.stepFor(4).getColor());
		assertEquals(new Color(115, 0, 0), g.stepFor(-2).getColor());
		assertSame(GradientStep.EMPTY_STEP, g.stepFor(0));
		assertSame(GradientStep.EMPTY_STEP, g.stepFor(5));
	}

	@Test
	public void legendHasARowForEachStepUpToTheCurrentOne() throws Exception {
		// bounds -1 and 0.6: the scaled maximum is in step 3, a value of 0.9 in step 4
		Columns columns = new Columns();
		columns.add(column(7, "-1", "0.6", MetricRange.NUMERIC));
		JPanel cell = new JPanel();
		// The anonymous subclass calls bind and createPainter from its initializer; the popup is
		// shown for a mouse move at (1, 1) over a plain panel.
		jclient.ProgramFixture.onEdt(() -> new GradientIndicator() {
			{
				bind(new ScanColumn(columns.findById(7)), new ScanMetrics(columns), new ColorGradient(), 0.9, 0.9);
				createPainter(new Rectangle(0, 0, 12, 12)).showPopup(new MouseEvent(cell, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
			}
		});
		// The label ">0.75" is looked for in every showing window; it is there only if the legend
		// reaches step 4.
		assertTrue(jclient.ProgramFixture.onEdt(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
				.flatMap(w -> ScannerSidecarTest.all(w, JLabel.class, new ArrayList<>()).stream()).anyMatch(l -> ">0.75".equals(l.getText()))));
	}

	@Test
	public void templateFiresOneEventPerRealChange() {
		SidecarScannerTemplate parent = new SidecarScannerTemplate();
		parent.setName("a");
		TemplateProxy t = new TemplateProxy(parent);
		List<TemplateChangeEvent> events = new ArrayList<>();
		t.addListener(events::add);
		// Setting the name the parent already has fires nothing; "b" fires the NAME event.
		t.setName("a");
		t.setName("b");
		AdvancedFilter f = new AdvancedFilter();
		f.set("priceAbove", "5");
		f.set("changeBelow", "1");
		t.setFilter(f);
		// An equal copy of the filter fires nothing, and the one real change lists its fields in
		// sorted order.
		t.setFilter(new AdvancedFilter(f));
		assertEquals(2, events.size());
		assertEquals(TemplateChangeEvent.Type.NAME, events.get(0).getType());
		assertArrayEquals(new String[] { "changeBelow", "priceAbove" }, events.get(1).getChangedFields());
		// a sort set on the configuration's columns, as the sort menu does, is a change of the columns
		Columns columns = new Columns();
		columns.add(column(6, "0", "1", MetricRange.NUMERIC));
		t.setColumns(columns);
		Columns edited = t.getConfiguration().getColumns();
		ScannerSortList sorts = new ScannerSortList();
		sorts.add(new ScannerSort(6, "DESC", "HIGH"));
		edited.findById(6).setSorts(sorts);
		// The edited columns, with a descending sort on column 6, fire a COLUMNS event, the fourth
		// after the name, the filter and the first columns.
		t.setColumns(edited);
		assertEquals(TemplateChangeEvent.Type.COLUMNS, events.get(events.size() - 1).getType());
		assertEquals(4, events.size());
		// Edits through the proxy must not reach the parent, which keeps the name "a".
		assertEquals("a", parent.getName());
	}

	@Test
	public void chartAxesLineUpWithTheTableRows() throws Exception {
		new jclient.AppContext(jsetting.Settings.getInstance());
		JTable table = new JTable(30, 2);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setSize(200, 200);
		scroll.doLayout();
		DefaultCategoryDataset data = new DefaultCategoryDataset();
		// Values run from -10 for r0 to 19 for r29, one category per table row; with a tick unit
		// of 1 that range would give 30 ticks, and fewer than 21 must remain after thinning.
		for (int i = 0; i < 30; i++) data.addValue(i - 10, "v", "r" + i);
		InsideNumberAxis values = new InsideNumberAxis();
		values.setTickUnit(new NumberTickUnit(1));
		TablePlot plot = new TablePlot(table, data, new InsideCategoryAxis(), values, 40);
		InsideChart chart = new InsideChart(plot);
		int header = table.getTableHeader().getPreferredSize().height;
		// Drawn once at the top and once scrolled down three rows, the bars must move with the
		// rows.
		for (int scrolled : new int[] { 0, 3 * table.getRowHeight() }) {
			scroll.getViewport().setViewPosition(new java.awt.Point(0, scrolled));
			ChartRenderingInfo info = new ChartRenderingInfo();
			// The header height is added to the image height and to each expected bar middle.
			BufferedImage image = new BufferedImage(300, 200 + header, BufferedImage.TYPE_INT_RGB);
			chart.draw(image.createGraphics(), new Rectangle2D.Double(0, 0, 300, 200 + header), info);
			for (Object o : info.getEntityCollection().getEntities()) {
				if (o instanceof CategoryItemEntity) {
					CategoryItemEntity e = (CategoryItemEntity) o;
					int row = data.getColumnIndex(e.getColumnKey());
					double middle = ((ChartEntity) e).getArea().getBounds2D().getCenterY();
					// Each bar's middle must equal its row's middle less the scroll plus the
					// header, within 1 pixel.
					assertEquals(table.getCellRect(row, 0, false).getCenterY() - scrolled + header, middle, 1);
				}
			}
			// labels thinned: at most one per 20 pixels and its text's width
			assertEquals(true, values.refreshTicks(image.createGraphics(), new org.jfree.chart.axis.AxisState(0),
					info.getPlotInfo().getDataArea(), org.jfree.ui.RectangleEdge.TOP).size() < 21);
		}
	}
}
