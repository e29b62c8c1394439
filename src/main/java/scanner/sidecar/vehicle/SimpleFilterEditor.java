/*
 * Edits a filter through one text field for the filter's field key, followed by its unit; load
 * puts the value stored under that key back into the field.
 */
package scanner.sidecar.vehicle;

import javax.swing.JTextField;

import scanner.AdvancedFilter;
import scanner.filter.EditHandler;
import scanner.filter.SimpleFilter;

class SimpleFilterEditor extends FilterEditor {

	private final JTextField field;
	private final String key;

	SimpleFilterEditor(FilterLabelFactory factory, FilterPanel panel, SimpleFilter filter, AdvancedFilter values, EditHandler handler) {
		super(factory, panel, filter, handler);
		key = filter.getFieldKey();
		field = addField(null, key, values);
		addUnit();
	}

	@Override
	void load(AdvancedFilter values) {
		field.setText(values.get(key));
	}
}
