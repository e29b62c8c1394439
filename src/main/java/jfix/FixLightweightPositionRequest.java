package jfix;

/**
 * A request of an account's positions.
 */
public class FixLightweightPositionRequest {
	/** The positions once, the positions and their updates until unsubscribed, or no more. */
	public enum RequestType {
		SNAPSHOT, SLOW, UNSUBSCRIBE
	}
}
