package jutils.thread;

public interface DelayedRunner {

	/** Runs the task after its delay from now, instead of any earlier run still to come. */
	void restart();
}
