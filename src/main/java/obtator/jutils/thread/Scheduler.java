package obtator.jutils.thread;

/**
 * The other name of {@link Timers}.
 */
public class Scheduler {
	public static void runLater(int ms, Runnable task) {
		Timers.schedule(ms, task);
	}
}
