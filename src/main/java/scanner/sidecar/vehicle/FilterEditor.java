package scanner.sidecar.vehicle;

import javax.swing.JLabel;
import javax.swing.JTextField;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.EditHandler;

/**
 * The editor of a filter: its label, its value fields (each selects the editor when focused
 * and hands its value on when edited) and its unit.
 */
abstract class FilterEditor extends FilterEditPanel {

	final FilterPanel panel;
	private final FilterLabelFactory factory;
	private final AbstractFilter filter;
	private final EditHandler handler;

	FilterEditor(FilterLabelFactory factory, FilterPanel panel, AbstractFilter filter, EditHandler handler) {
		this.factory = factory;
		this.panel = panel;
		this.filter = filter;
		this.handler = handler;
		setName(filter.getFieldKey());
		add(new JLabel(factory.getFilterLabel(filter)));
	}

	/** A value field of the filter field, with its label. */
	JTextField addField(String label, String key, AdvancedFilter values) {
		if (label != null) {
			add(new JLabel(label));
		}
		JTextField field = new JTextField(values.get(key), 5);
		field.setName(key);
		field.addFocusListener(new FocusGainListener(this));
		field.addActionListener(e -> handler.valueEdited(key, field.getText()));
		field.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent e) {
				handler.valueEdited(key, field.getText());
			}
		});
		add(field);
		return field;
	}

	void addUnit() {
		String unit = FilterLabelFactory.getFilterValueOf(factory, filter);
		if (unit != null) {
			add(new JLabel(unit));
		}
	}

	/** Shows the values of the filter. */
	abstract void load(AdvancedFilter values);

	void edited(String key, String value) {
		handler.valueEdited(key, value);
	}
}
