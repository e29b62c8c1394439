package jutils.thread;

/**
 * Runs a task once after a burst of requests.
 */
public interface Debouncer {
	void schedule();
}
