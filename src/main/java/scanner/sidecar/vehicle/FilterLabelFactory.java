/*
 * Builds the editors and label text for scanner filters. createFilterEditor picks the editor class
 * by filter type, and getFilterLabel derives a capitalised display name. getFilterValue returns
 * the unit of a number field. If the field has none, it falls back to getMillionsUnit, which reads
 * the field's multiplier through getFieldText. The static accessors give other code in the package
 * a way into the two private methods.
 */
package scanner.sidecar.vehicle;

import jclient.AppContext;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.EditHandler;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.ui.FieldNames;

import trader.common.tag.Tags;

/**
 * Factory class of filter labels
 */
public class FilterLabelFactory {

	private static final String ABOVE_SUFFIX = " Above";
	private static final String BELOW_SUFFIX = " Below";
	private static final String MILLIONS_UNIT = "M";
	private static final String MILLIONS_PATTERN = "*" + "1,000,000";

	/**
	 * Returns null for any filter that is neither a range nor a simple filter.
	 */
	public FilterEditor createFilterEditor(FilterPanel panel, AbstractFilter filter, AdvancedFilter advancedFilter, EditHandler eh) {
		if (filter instanceof RangeFilter) {
			return new RangeFilterEditor(this, panel, (RangeFilter) filter, advancedFilter, eh);
		} else if (filter instanceof SimpleFilter) {
			return new SimpleFilterEditor(this, panel, (SimpleFilter) filter, advancedFilter, eh);
		}
		return null;
	}

	public String getFilterLabel(AbstractFilter filter) {
		String name = filter.getDisplayName(true);
		// A name ending in " Above" or " Below" is replaced entirely by the lower-cased above or
		// below tag text, and its first character is then upper-cased. For example, "Volume Above"
		// becomes the above tag with a capital first letter.
		if (name.endsWith(ABOVE_SUFFIX)) {
			name = Tags.ABOVE.text().toLowerCase();
		} else if (name.endsWith(BELOW_SUFFIX)) {
			name = Tags.BELOW.text().toLowerCase();
		}
		if (name != null) {
			name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		}
		return name;
	}

	private String getFilterValue(AbstractFilter filter) {
		String millions = null;
		AbstractField value = null;
		if (filter instanceof RangeFilter) {
			value = ((RangeFilter) filter).getField();
		} else if (filter instanceof SimpleFilter) {
			value = ((SimpleFilter) filter).getField();
		}
		if (value != null) {
			if (value instanceof AbstractNumberField) {
				millions = ((AbstractNumberField) value).getUnit();
			}
		}
		// fall back to the millions unit when the field has none
		if (Log.isEmpty(millions)) {
			millions = getMillionsUnit(filter);
		}
		return millions;
	}

	/**
	 * Returns "M" only when the app shows units, the field key maps to a non-empty field name, and
	 * the multiplier text is exactly "*1,000,000". Every other case returns null.
	 */
	protected String getMillionsUnit(AbstractFilter filter) {
		String fieldName = FieldNames.lookup(filter.getFieldKey());
		String fieldText = getFieldText(filter);
		if (AppContext.getInstance().showsUnits()) {
			if (Log.isNotEmpty(fieldName)) {
				if (Log.isEqual(fieldText, MILLIONS_PATTERN)) {
					return MILLIONS_UNIT;
				}
			}
		}
		return null;
	}

	/**
	 * A null multiplier becomes the empty string, and filters of any other type also give the
	 * empty string.
	 */
	private String getFieldText(AbstractFilter filter) {
		String fieldValue = "";
		if (filter instanceof SimpleFilter) {
			fieldValue = Log.nullToEmpty(((SimpleFilter) filter).getField()
					.getMultiplier());
			return fieldValue;
		}
		if (filter instanceof RangeFilter) {
			fieldValue = Log.nullToEmpty(((RangeFilter) filter).getField()
					.getMultiplier());
		}
		return fieldValue;
	}

	static String getFilterValueOf(FilterLabelFactory factory, AbstractFilter filter) {
		return factory.getFilterValue(filter);
	}

	static String getFieldTextOf(FilterLabelFactory factory, AbstractFilter filter) {
		return factory.getFieldText(filter);
	}
}
