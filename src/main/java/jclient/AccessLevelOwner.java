package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

/**
 * The user's access to market data: live, until the server says that the user has no live data.
 */
public class AccessLevelOwner {
	private final List<AccessLevelChangeListener> listeners = new CopyOnWriteArrayList<>();
	private boolean delayed;

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		if (this.delayed != delayed) {
			this.delayed = delayed;
			for (AccessLevelChangeListener l : listeners) {
				l.onAccessLevelChanged(this, delayed ? IAccessLevelListener.Action.DELAYED : IAccessLevelListener.Action.LIVE);
			}
		}
	}

	void listen(AccessLevelChangeListener listener, boolean listen) {
		listeners.remove(listener);
		if (listen) {
			listeners.add(listener);
		}
	}
}
