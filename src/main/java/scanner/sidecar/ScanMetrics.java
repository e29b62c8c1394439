package scanner.sidecar;

import java.util.LinkedHashMap;
import java.util.Map;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;
import jtable.basic.MetricsModel;

import scanner.Column;
import scanner.Columns;

/**
 * The metrics of the result columns. A value's step is its distance from the metric's pivot (1
 * for ratios, 0 for bounds of both signs, else the nearer bound) in quarters of the metric's
 * range, up to 4, negative below the pivot.
 */
class ScanMetrics implements MetricsModel, MetricSource {

	static final int LEVELS = 4;
	private final Map<Integer, Metric> metrics = new LinkedHashMap<>();

	ScanMetrics(Columns columns) {
		for (Column c : columns) {
			if (c.getMetric() != null && c.getMetric().isValid()) {
				metrics.put(c.getId(), c.getMetric());
			}
		}
	}

	@Override
	public Metric getMetric(Integer propertyId) {
		return metrics.get(propertyId);
	}

	@Override
	public int[] getColumnIds() {
		return metrics.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	private static double pivot(Metric m, MetricRange r) {
		double lo = m.getScaledMin(r), hi = m.getScaledMax(r);
		if (r == MetricRange.RATIO) return 1;
		return Math.signum(lo) != Math.signum(hi) ? 0 : Math.signum(hi) * Math.min(Math.abs(lo), Math.abs(hi));
	}

	@Override
	public int getStepIndex(Integer propertyId, MetricRange r, double value) {
		Metric m = getMetric(propertyId);
		if (m == null) return 0;
		int step = (int) Math.min(LEVELS, Math.ceil(LEVELS * m.distanceFrom(r, value) / m.getRange(r)));
		return value < pivot(m, r) ? -step : step;
	}

	@Override
	public double[] getStepLimits(Integer propertyId, MetricRange r, int step) {
		Metric m = getMetric(propertyId);
		double p = pivot(m, r), w = m.getRange(r) / LEVELS;
		int s = Math.abs(step);
		if (step > 0) {
			return new double[] { p + (s - 1) * w, s == LEVELS ? Double.MAX_VALUE : p + s * w };
		}
		return new double[] { s == LEVELS ? Double.MIN_VALUE : p - s * w, p - (s - 1) * w };
	}
}
