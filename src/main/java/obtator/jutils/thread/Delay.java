package obtator.jutils.thread;

/**
 * The other name of {@link Timers}.
 */
public class Delay {
	public static void runLater(int ms, Runnable task) {
		Timers.schedule(ms, task);
	}
}
