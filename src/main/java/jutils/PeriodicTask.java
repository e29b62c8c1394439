package jutils;

import javax.swing.Timer;

/**
 * A task run on the event thread every period, from its creation on.
 */
public class PeriodicTask {
	private final Timer timer;

	public PeriodicTask(String name, int periodMs, Runnable task) {
		timer = new Timer(periodMs, e -> task.run());
		timer.setActionCommand(name);
		timer.start();
	}

	public boolean isRunning() {
		return timer.isRunning();
	}

	public void setRunning(boolean running) {
		if (running)
			timer.start();
		else
			timer.stop();
	}
}
