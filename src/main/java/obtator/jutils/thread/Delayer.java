package obtator.jutils.thread;

/**
 * The other name of {@link Timers}.
 */
public class Delayer {
	public static void schedule(int ms, Runnable task) {
		Timers.schedule(ms, task);
	}
}
