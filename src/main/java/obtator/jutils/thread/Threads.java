package obtator.jutils.thread;

import javax.swing.Timer;

public class Threads {

	/** Runs the task on the event thread after the delay. */
	public static void runLater(int delayMs, Runnable task) {
		Timer timer = new Timer(delayMs, e -> task.run());
		timer.setRepeats(false);
		timer.start();
	}
}
