package scanner.filter;

import java.util.Collections;
import java.util.List;

import scanner.Column;

/**
 * A filter of the scanner parameters: its field key, name, the column it tests, its field and
 * its default value (null for none).
 */
public abstract class AbstractFilter {

	private final String fieldKey;
	private final String displayName;
	private final List columns;
	private final AbstractNumberField field;
	private final Object value;

	protected AbstractFilter(String fieldKey, String displayName, Column column, AbstractNumberField field, Object value) {
		this.fieldKey = fieldKey;
		this.displayName = displayName;
		this.columns = column == null ? Collections.emptyList() : Collections.singletonList(column);
		this.field = field;
		this.value = value;
	}

	public String getFieldKey() {
		return fieldKey;
	}

	public String getDisplayName(boolean full) {
		return displayName;
	}

	public List getColumns() {
		return columns;
	}

	public AbstractNumberField getField() {
		return field;
	}

	public Object getValue() {
		return value;
	}

	/** The filter fields (keys of AdvancedFilter) that this filter sets. */
	public abstract String[] getKeys();
}
