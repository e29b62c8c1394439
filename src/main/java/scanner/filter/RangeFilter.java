package scanner.filter;

import scanner.Column;

/**
 * A filter of a range: a lower (key + Above) and an upper (key + Below) bound.
 */
public class RangeFilter extends AbstractFilter {

	public RangeFilter(String fieldKey, String displayName, Column column, AbstractNumberField field, Object value) {
		super(fieldKey, displayName, column, field, value);
	}

	@Override
	public String[] getKeys() {
		return new String[] { getFieldKey() + "Above", getFieldKey() + "Below" };
	}
}
