package obtator.jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task once on the event thread after a delay.
 */
public class Timers {
	public static void schedule(int ms, Runnable task) {
		Timer timer = new Timer(ms, e -> task.run());
		timer.setRepeats(false);
		timer.start();
	}
}
