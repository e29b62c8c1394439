/*
 * Edits a range filter through two fields bound to its first two keys. A slider is added when the
 * first column's metric is valid. setLowerBound, called from the slider, writes the lower field
 * and passes the value to the edit handler. load refreshes both fields from the given values.
 */
package scanner.sidecar.vehicle;

import javax.swing.JTextField;

import jtable.basic.Metric;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.EditHandler;
import scanner.filter.RangeFilter;

import trader.common.tag.Tags;

/**
 * A range filter: its lower and upper bound; the lower one also on a slider over the column's
 * metric range.
 */
class RangeFilterEditor extends FilterEditor {

	private final JTextField above, below;
	private final String[] keys;

	RangeFilterEditor(FilterLabelFactory factory, FilterPanel panel, RangeFilter filter, AdvancedFilter values, EditHandler handler) {
		super(factory, panel, filter, handler);
		keys = filter.getKeys();
		above = addField(Tags.ABOVE.text(), keys[0], values);
		below = addField(Tags.BELOW.text(), keys[1], values);
		addUnit();
		// A filter without columns, or whose first column has no valid metric, gets no slider.
		Metric m = filter.getColumns().isEmpty() ? null : ((Column) filter.getColumns().get(0)).getMetric();
		if (m != null && m.isValid()) {
			add(new HistogramPanel(this, m.getMinValue(), m.getMaxValue()));
		}
	}

	void setLowerBound(String value) {
		above.setText(value);
		edited(keys[0], value);
	}

	@Override
	void load(AdvancedFilter values) {
		above.setText(values.get(keys[0]));
		below.setText(values.get(keys[1]));
	}
}
