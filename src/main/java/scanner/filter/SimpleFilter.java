package scanner.filter;

import scanner.Column;

/**
 * A filter of one value: its key ends in Above (at least) or Below (at most).
 */
public class SimpleFilter extends AbstractFilter {

	public SimpleFilter(String fieldKey, String displayName, Column column, AbstractNumberField field, Object value) {
		super(fieldKey, displayName, column, field, value);
	}

	@Override
	public String[] getKeys() {
		return new String[] { getFieldKey() };
	}
}
