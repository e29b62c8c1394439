package jclient.record;

/**
 * Told when the user's access to market data changes.
 */
public interface AccessLevelChangeListener {
	void onAccessLevelChanged(Object source, IAccessLevelListener.Action action);
}
