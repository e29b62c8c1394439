package jtable.basic;

/**
 * The metrics of the rows of a table.
 */
public interface IRowsMetrics {

	/** How a metric's values are read: percentages, ratios around 1, or plain numbers. */
	enum MetricRange {
		PCT, RATIO, NUMERIC
	}
}
