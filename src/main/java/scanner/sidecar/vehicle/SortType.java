/*
 * The sort choices of a column: ascending, descending, or both.
 */
package scanner.sidecar.vehicle;

public enum SortType {
	ASC, DESC, BOTH
}
