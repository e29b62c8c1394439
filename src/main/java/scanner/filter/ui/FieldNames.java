package scanner.filter.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The names of the filter fields, by key, as the scanner parameters give them.
 */
public class FieldNames {

	private static final Map<String, String> NAMES = new ConcurrentHashMap<>();

	public static void register(String key, String name) {
		NAMES.put(key, name);
	}

	public static String lookup(String key) {
		return NAMES.get(key);
	}
}
