package obtator.jconnection;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A time limit of the login: it runs its task when it expires unless stopped.
 */
public class ConnectionTimer {

	private static final Timer timer = new Timer("ConnectionTimer", true);

	private final int delay;
	private TimerTask task;

	public ConnectionTimer(int delay) {
		this.delay = delay;
	}

	public int getTimeout() {
		return delay;
	}

	public synchronized void start(Runnable onExpiry) {
		stop();
		task = new TimerTask() {
			@Override
			public void run() {
				onExpiry.run();
			}
		};
		timer.schedule(task, delay);
	}

	public synchronized void stop() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
}
