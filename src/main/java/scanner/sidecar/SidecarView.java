/*
 * Builds the scanner sidecar: the template editor in a scroll pane on the west, and in the centre
 * the result table with an optional chart to its east. The constructor asks the manager for
 * parameters. Once they arrive, start fills the template with defaults, sets the columns on model
 * and table and runs the scan. run resubscribes the ScannerSubscription, whose rows land in the
 * ScanResultModel. Each model change, and each DISPLAY_CHART template change, refills the chart
 * dataset, which does nothing while the chart is hidden. The button bar toggles the chart, saves
 * the template on a yes answer, shows the template menu, and cancels the scan before closing.
 */
package scanner.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.data.category.DefaultCategoryDataset;

import com.ib.chart.insidechart.InsideCategoryAxis;
import com.ib.chart.insidechart.InsideChart;
import com.ib.chart.insidechart.InsideChartPanel;
import com.ib.chart.insidechart.InsideNumberAxis;
import com.ib.chart.insidechart.TablePlot;

import ji18n.Language;

import jclient.AppContext;

import scanner.Column;
import scanner.Columns;
import scanner.Location;
import scanner.ScanParameterResponse;
import scanner.ScanRow;
import scanner.filter.AbstractFilter;
import scanner.sidecar.vehicle.ScannerWindow;
import scanner.sidecar.vehicle.SidecarStateManager;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateEditor;
import scanner.sidecar.vehicle.TemplateProxy;

/**
 * The scanner sidecar: the template editor beside the results, which follow the server, and
 * their chart beside the results when shown.
 */
public class SidecarView extends scanner.sidecar.vehicle.SidecarView {

	private final ScannerManager manager = AppContext.getInstance().getScannerManager();
	private final TemplateEditor editor = new TemplateEditor(this);
	private final ScanResultModel model = new ScanResultModel();
	private final SidecarScannerTable table = new SidecarScannerTable(this, model);
	/**
	 * Rows of the running scan are written straight into the table model, whose change event then
	 * refills the chart.
	 */
	private final ScannerSubscription scanner = new ScannerSubscription(manager, model::setRows);
	private final JPanel results = new JPanel(new BorderLayout());
	private final JScrollPane scroll = new JScrollPane(table);
	private final DefaultCategoryDataset chartData = new DefaultCategoryDataset();
	private InsideChartPanel chartPanel;
	private InsideNumberAxis valueAxis;

	public SidecarView(ScannerWindow host) {
		super(host, Language.getString("Scanner"));
		JPanel top = new JPanel(new BorderLayout());
		top.add(editor, BorderLayout.NORTH);
		JScrollPane editorScroll = new JScrollPane(top);
		editorScroll.setPreferredSize(new Dimension(400, 480));
		add(editorScroll, BorderLayout.WEST);
		results.add(scroll, BorderLayout.CENTER);
		add(results, BorderLayout.CENTER);
		model.addTableModelListener(e -> fillChart());
		// The plot is built over the table, so each scroll of the results makes the chart redraw.
		scroll.getViewport().addChangeListener(e -> {
			if (chartPanel != null) {
				chartPanel.getChart().fireChartChanged();
			}
		});
		getTemplate().addListener(e -> {
			if (e.getType() == TemplateChangeEvent.Type.DISPLAY_CHART) {
				fillChart();
			}
		});
		// start runs at once if the parameters are already held, otherwise when the reply is
		// handed out.
		manager.getParameters(this::start);
	}

	/** The default template of the parameters: the first instrument, location and scan type. */
	private void start(ScanParameterResponse p) {
		TemplateProxy t = getTemplate();
		Columns columns = new Columns();
		// Column ids come from the fields configuration and are looked up among the parameter
		// columns, in configuration order.
		for (Integer id : manager.getFieldsConfiguration()) {
			columns.add(new Column(p.getColumns().findById(id)));
		}
		t.setColumns(columns);
		editor.load(p, manager.getFiltersByColumn());
		t.setName(Language.getString("Scanner"));
		// The defaults take the first instrument and the first scan type, so both parameter lists
		// must be non-empty.
		t.setProduct(p.getInstruments().get(0).getName());
		Location l = editor.firstLocation(t.getProduct());
		t.setRegions(new jutils.ArString(l.getCode()));
		// Splitting an empty string gives one empty element, so an empty exchange list is turned
		// into an empty ArString instead.
		t.setExchanges(l.getExchanges().isEmpty() ? new jutils.ArString() : new jutils.ArString(l.getExchanges().split(",")));
		t.setScanType(p.getScanTypes().get(0).getName());
		scanner.AdvancedFilter filter = new scanner.AdvancedFilter();
		for (AbstractFilter f : p.getFilters()) {
			// Only filters with a default value are set, each under its first key.
			if (f.getValue() != null) {
				filter.set(f.getKeys()[0], String.valueOf(f.getValue()));
			}
		}
		t.setFilter(filter);
		for (Column c : columns) {
			// The first column with a metric becomes the chart column, unless the template already
			// has one.
			if (c.getMetric() != null && t.getDisplayChart() == null) {
				t.setDisplayChart(c);
			}
		}
		// The model gets the columns before the table builds its own from them. The editor is
		// updated last before run subscribes.
		model.setColumns(columns);
		table.createColumns();
		editor.update(this);
		run();
	}

	@Override
	public void run() {
		scanner.subscribe(getTemplate());
	}

	@Override
	public void setColumnTitle(int colId, String title) {
		((ScanColumn) model.getLayout().getColumn(colId)).setTitle(title);
		table.updateTitles();
	}

	public TemplateEditor getEditor() {
		return editor;
	}

	SidecarScannerTable getTable() {
		return table;
	}

	public ScannerSubscription getScanner() {
		return scanner;
	}

	@Override
	public Component getButtonBar() {
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JToggleButton chart = new JToggleButton(Language.getString("Chart"));
		chart.setName("chart");
		chart.addActionListener(e -> showChart(chart.isSelected()));
		JButton save = new JButton(Language.getString("Save_template"));
		save.setName("saveTemplate");
		save.addActionListener(e -> new SidecarInfoDialog(new SidecarModel(this), getHostWindow(), answer -> {
			if (answer == JOptionPane.YES_OPTION) {
				SidecarStateManager.getInstance().getTemplateManager().save(getTemplate());
			}
		}, null).show());
		JButton templates = new JButton(Language.getString("Templates"));
		templates.setName("templates");
		templates.addActionListener(e -> SidecarStateManager.getInstance().getTemplateManager().menu(this).show(templates, 0, templates.getHeight()));
		JButton close = new JButton(Language.getString("Close"));
		close.setName("close");
		close.addActionListener(e -> {
			// The scan is cancelled before the window goes, so the manager stops routing rows to
			// this model.
			scanner.cancel();
			getHostWindow().dispose();
		});
		bar.add(chart);
		bar.add(templates);
		bar.add(save);
		bar.add(close);
		return bar;
	}

	private void showChart(boolean on) {
		if (on) {
			valueAxis = new InsideNumberAxis();
			valueAxis.setTickLabelFont(InsideChart.tickFont());
			InsideCategoryAxis labels = new InsideCategoryAxis();
			labels.setTickLabelFont(InsideChart.tickFont());
			chartPanel = new InsideChartPanel(new InsideChart(new TablePlot(table, chartData, labels, valueAxis, 70)));
			chartPanel.setName("scanChart");
			// In the east slot only the preferred width of 300 counts, and the height follows the
			// panel.
			chartPanel.setPreferredSize(new Dimension(300, 0));
			results.add(chartPanel, BorderLayout.EAST);
			fillChart();
		} else if (chartPanel != null) {
			results.remove(chartPanel);
			chartPanel = null;
		}
		results.revalidate();
		results.repaint();
	}

	/** A bar per row: the value of the chart's column, categories by rank and symbol. */
	private void fillChart() {
		Column c = getTemplate().getDisplayChart();
		// Nothing is filled while the chart is hidden or no column is chosen; showChart fills it
		// when shown.
		if (chartPanel == null || c == null) {
			return;
		}
		chartData.clear();
		List<ScanRow> rows = model.getRows();
		double max = 0;
		for (int i = 0; i < rows.size(); i++) {
			Double v = rows.get(i).get(c.getId());
			chartData.addValue(v, c.getName(), (i + 1) + " " + rows.get(i).getSymbol());
			// The largest absolute value sets the scale; a missing value counts as 0.
			max = Math.max(max, v == null ? 0 : Math.abs(v));
		}
		// The tick unit is the power of ten at or below half the largest value. For max 250 it
		// gets log10(125) ≈ 2.1, floored to 2, so unit 100. With all values zero, the 1e-6 floor
		// gives log10(5e-7) ≈ -6.3, so unit 1e-7.
		double unit = Math.pow(10, Math.floor(Math.log10(Math.max(max, 1e-6) / 2)));
		valueAxis.setTickUnit(new NumberTickUnit(unit));
	}
}
