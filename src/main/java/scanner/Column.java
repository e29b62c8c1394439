/*
 * Holds one result column: its id, name, optional metric and range, and the sorts chosen on it.
 * Only the sort list can change after construction. toString returns the name, so list widgets
 * display it.
 */
package scanner;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import scanner.sidecar.vehicle.ScannerSortList;

/**
 * A column of scan results: its id, name, metric (null for none) and the sorts chosen on it.
 */
public class Column {

	private final int id;
	private final String name;
	private final Metric metric;
	private final MetricRange range;
	private ScannerSortList sorts = new ScannerSortList();

	public Column(int id, String name, Metric metric, MetricRange range) {
		this.id = id;
		this.name = name;
		this.metric = metric;
		this.range = range;
	}

	/**
	 * The copy shares id, name, metric and range but adds the other's sorts to its own new list.
	 * Adding to or removing from one column's list then leaves the other's list unchanged.
	 */
	public Column(Column other) {
		this(other.id, other.name, other.metric, other.range);
		sorts.addAll(other.sorts);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Metric getMetric() {
		return metric;
	}

	public MetricRange getRange() {
		return range;
	}

	public ScannerSortList getSorts() {
		return sorts;
	}

	/**
	 * This replaces the list reference, so a list obtained earlier from getSorts no longer belongs
	 * to the column.
	 */
	public void setSorts(ScannerSortList sorts) {
		this.sorts = sorts;
	}

	@Override
	public String toString() {
		return name;
	}
}
