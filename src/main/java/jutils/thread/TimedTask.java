package jutils.thread;

/**
 * A task that a timer runs on the event thread; its priority is its period in milliseconds.
 */
public abstract class TimedTask implements Runnable {
	private final int priority;

	protected TimedTask(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public abstract void run();
}
