package scanner.sidecar.vehicle;

import jutils.ArString;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;

/**
 * A scanner template: its title, instrument (product), locations (regions) with their
 * exchanges, scan type, filter, result columns with the sorts chosen on them, and the column
 * that the chart shows.
 */
public class SidecarScannerTemplate {

	private String name = "";
	private String product = "";
	private String scanType = "";
	private ArString regions = new ArString();
	private ArString exchanges = new ArString();
	private Column displayChart;
	private Columns columns = new Columns();
	private AdvancedFilter filter = new AdvancedFilter();
	private boolean reversed;
	private boolean editable = true;

	/** Copies the values into the other template, field by field. */
	public void copyTo(SidecarScannerTemplate t) {
		t.name = name;
		t.product = product;
		t.scanType = scanType;
		t.regions = new ArString(regions.toArray(new String[0]));
		t.exchanges = new ArString(exchanges.toArray(new String[0]));
		t.columns = new Columns(columns);
		t.displayChart = displayChart == null ? null : t.columns.findById(displayChart.getId());
		t.filter = new AdvancedFilter(filter);
		t.reversed = reversed;
		t.editable = editable;
	}

	/** A copy of the template, to edit and set back. */
	public SidecarScannerTemplate getConfiguration() {
		SidecarScannerTemplate t = new SidecarScannerTemplate();
		copyTo(t);
		return t;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getProduct() { return product; }
	public void setProduct(String product) { this.product = product; }
	public String getScanType() { return scanType; }
	public void setScanType(String scanType) { this.scanType = scanType; }
	public ArString getRegions() { return regions; }
	public void setRegions(ArString regions) { this.regions = regions; }
	public ArString getExchanges() { return exchanges; }
	public void setExchanges(ArString exchanges) { this.exchanges = exchanges; }
	public Column getDisplayChart() { return displayChart; }
	public void setDisplayChart(Column displayChart) { this.displayChart = displayChart; }
	public Columns getColumns() { return columns; }
	public void setColumns(Columns columns) { this.columns = columns; }
	public AdvancedFilter getFilter() { return filter; }
	public void setFilter(AdvancedFilter filter) { this.filter = filter; }
	public boolean isReversed() { return reversed; }
	public void setReversed(boolean reversed) { this.reversed = reversed; }
	public boolean isEditable() { return editable; }

	/** The sorts chosen on the columns. */
	public ScannerSortList getSorts() {
		ScannerSortList sorts = new ScannerSortList();
		for (Column c : columns) {
			sorts.addAll(c.getSorts());
		}
		return sorts;
	}

	@Override
	public String toString() {
		return name;
	}
}
