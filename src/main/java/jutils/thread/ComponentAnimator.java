package jutils.thread;

import java.awt.Component;

import javax.swing.Timer;

/**
 * Animates a component in a number of steps on the event thread: onStart, then onStep with the
 * amount done (0 to 1), then onFinish.
 */
public abstract class ComponentAnimator {
	private final Component target;
	private final int steps;
	private final Timer timer;
	private int step;
	private boolean reversed;
	private boolean stopped;

	protected ComponentAnimator(Component target, int steps, int delayMs) {
		this.target = target;
		this.steps = steps;
		this.timer = new Timer(delayMs, e -> tick());
	}

	public Component getTarget() {
		return target;
	}

	public boolean isReversed() {
		return reversed;
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isInterruptible() {
		return true;
	}

	protected void onStart() {
	}

	protected void onStep(double amount) {
	}

	protected void onFinish() {
	}

	public void start() {
		if (timer.isRunning()) {
			if (!isInterruptible())
				return;
			timer.stop();
		}
		step = 0;
		stopped = false;
		onStart();
		timer.start();
	}

	/** Ends the animation at once, at its last step. */
	public void stop() {
		if (!timer.isRunning())
			return;
		timer.stop();
		stopped = true;
		onStep(1);
		onFinish();
	}

	/** Drops a running animation where it stands. */
	public void reset() {
		timer.stop();
		step = 0;
	}

	private void tick() {
		// a window closed while it was animated stays closed
		if (target instanceof java.awt.Window && !target.isDisplayable()) {
			timer.stop();
			return;
		}
		step++;
		onStep(Math.min(1, (double) step / steps));
		if (step >= steps) {
			timer.stop();
			onFinish();
		}
	}
}
