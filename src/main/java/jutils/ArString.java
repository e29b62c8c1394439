/*
 * Wraps the given strings as a list.
 */
package jutils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of strings.
 */
public class ArString extends ArrayList<String> {

	public ArString(String... values) {
		super(Arrays.asList(values));
	}

	public static boolean isEqual(ArString a, ArString b) {
		// Treats null and empty lists as equal; otherwise it uses list equality.
		return a == null ? b == null || b.isEmpty() : a.isEmpty() && b == null || a.equals(b);
	}
}
