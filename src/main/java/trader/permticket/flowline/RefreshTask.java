package trader.permticket.flowline;

/**
 * Repaints the flow line's cells after its model changed.
 */
class RefreshTask implements Runnable {
	private final FlowLinePanel panel;

	RefreshTask(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.refreshRows();
	}
}
