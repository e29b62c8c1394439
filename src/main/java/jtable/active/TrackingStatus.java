package jtable.active;

/**
 * How soon a tracked table follows its visible rows: at once, after 100 ms, or after a second.
 */
public enum TrackingStatus {
	REALTIME, CURRENT, DELAYED
}
