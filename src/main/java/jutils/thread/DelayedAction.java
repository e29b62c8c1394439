package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task on the event thread a delay after it is scheduled; a schedule while one is
 * waiting adds no run.
 */
public class DelayedAction {

	private final Timer timer;

	private DelayedAction(int delay, Runnable task) {
		timer = new Timer(delay, e -> task.run());
		timer.setRepeats(false);
	}

	public static DelayedAction create(int delay, Runnable task) {
		return new DelayedAction(delay, task);
	}

	public void schedule() {
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	public void destroy() {
		timer.stop();
	}
}
