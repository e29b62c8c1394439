package jtable.active;

import java.awt.Rectangle;

/**
 * A table whose visible rows are tracked.
 */
public interface TrackedTable {

	/** The visible bounds, where the table is in no viewport. */
	Rectangle getTrackedBounds();

	TrackingStatus getTrackingStatus();
}
