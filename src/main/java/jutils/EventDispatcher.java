/*
 * One shared dispatcher that hands each wrapped mouse event to every registered listener, in the
 * order they were added.
 */
package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Passes mouse events over the tables on to whoever follows them.
 */
public class EventDispatcher {

	public static final EventDispatcher INSTANCE = new EventDispatcher();

	/**
	 * Copy-on-write, so a listener added during a dispatch does not disturb the running loop; it
	 * is first called on the next event.
	 */
	private final List<Consumer<MouseEventWrapper>> listeners = new CopyOnWriteArrayList<>();

	public void addListener(Consumer<MouseEventWrapper> listener) {
		listeners.add(listener);
	}

	public void dispatch(MouseEventWrapper event) {
		for (Consumer<MouseEventWrapper> l : listeners) {
			l.accept(event);
		}
	}
}
