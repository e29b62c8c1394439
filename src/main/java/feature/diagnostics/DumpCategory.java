package feature.diagnostics;

/**
 * The parts of the program that a diagnostics dump writes.
 */
public enum DumpCategory {
	SETTINGS, PAGES, ORDERS
}
