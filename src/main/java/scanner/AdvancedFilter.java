package scanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The filter values of a scan, by filter field (e.g. priceAbove, changeBelow).
 */
public class AdvancedFilter {

	private final Map<String, String> values = new TreeMap<>();

	public AdvancedFilter() {
	}

	public AdvancedFilter(AdvancedFilter other) {
		values.putAll(other.values);
	}

	public String get(String field) {
		return values.get(field);
	}

	/** An empty value removes the field. */
	public void set(String field, String value) {
		if (value == null || value.trim().isEmpty()) {
			values.remove(field);
		} else {
			values.put(field, value.trim());
		}
	}

	public Map<String, String> getValues() {
		return values;
	}

	/** The fields whose values differ in the other filter. */
	public List getChangedFields(AdvancedFilter other) {
		List<String> changed = new ArrayList<>();
		TreeMap<String, String> all = new TreeMap<>(values);
		all.putAll(other.values);
		for (String field : all.keySet()) {
			if (!Objects.equals(values.get(field), other.values.get(field))) {
				changed.add(field);
			}
		}
		return changed;
	}

	public static boolean isEqual(AdvancedFilter a, AdvancedFilter b) {
		return a == null || b == null ? a == b : a.values.equals(b.values);
	}
}
