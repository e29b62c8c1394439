package jutils.thread;

import javax.swing.Timer;

/**
 * A task that runs on the event thread its delay after the last restart.
 */
public abstract class DelayedTask implements DelayedRunner, Runnable, Debouncer {

	private final Timer timer;

	protected DelayedTask(int delay) {
		timer = new Timer(delay, e -> run());
		timer.setRepeats(false);
	}

	public void restart() {
		timer.restart();
	}

	public void stop() {
		timer.stop();
	}

	public void schedule() {
		restart();
	}
}
