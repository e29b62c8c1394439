package obtator.jconnection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jfix.FixMessage;

import obtator.jutils.Log;

/**
 * Hands the messages of the logged-in session to the listeners of their type:
 * the logon accept, the logout, and the answers of the server's services.
 */
public class SessionHandler {

	private final Map<String, List<Consumer<FixMessage>>> listeners = new ConcurrentHashMap<>();

	public void addListener(String type, Consumer<FixMessage> listener) {
		listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
	}

	public void removeListener(String type, Consumer<FixMessage> listener) {
		List<Consumer<FixMessage>> list = listeners.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	public void dispatch(FixMessage msg) {
		List<Consumer<FixMessage>> list = listeners.get(msg.getType());
		if (list == null) {
			Log.info("No listener for " + msg);
			return;
		}
		for (Consumer<FixMessage> listener : list) {
			try {
				listener.accept(msg);
			} catch (RuntimeException e) {
				Log.error("Listener failed on " + msg, e);
			}
		}
	}
}
