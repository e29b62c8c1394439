package scanner.sidecar;

import jtable.basic.Metric;

/**
 * The metric of a column, by its property id.
 */
public interface MetricSource {

	Metric getMetric(Integer propertyId);
}
