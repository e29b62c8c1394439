package obtator.jutils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks after a delay. A task scheduled under the name of a task that has
 * not run yet replaces it; tasks without a name never replace each other.
 */
public class DelayedTasks {

	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "DelayedTasks");
		t.setDaemon(true);
		return t;
	});

	private static final Map<String, ScheduledFuture<?>> pending = new HashMap<>();

	public static synchronized void schedule(String name, int delayMs, Runnable task) {
		ScheduledFuture<?> future = executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
		if (name != null && name.length() > 0) {
			ScheduledFuture<?> previous = pending.put(name, future);
			if (previous != null) {
				previous.cancel(false);
			}
		}
	}
}
