package jclient;

/**
 * Shows the fundamentals again after their option changed.
 */
class FundamentalsUpdate implements Runnable {
	private final FundamentalsListener listener;

	FundamentalsUpdate(FundamentalsListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.owner.update();
	}
}
