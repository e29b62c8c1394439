package jclient.record;

/**
 * The access to market data of the user.
 */
public interface IAccessLevelListener {
	/** Live data, or delayed data for a user without live data. */
	enum Action {
		LIVE, DELAYED
	}
}
