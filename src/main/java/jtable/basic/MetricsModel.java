package jtable.basic;

import jtable.basic.IRowsMetrics.MetricRange;

/**
 * The metrics of a table's columns: which columns have one, the gradient step (-4..4, 0 for none)
 * of a value, and the values [lower, upper] of a step (Double.MIN_VALUE and Double.MAX_VALUE for
 * an open end).
 */
public interface MetricsModel {

	int[] getColumnIds();

	int getStepIndex(Integer propertyId, MetricRange range, double value);

	double[] getStepLimits(Integer propertyId, MetricRange range, int step);
}
