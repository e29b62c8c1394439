package trader.permticket.flowline;

/**
 * Shows the order's new values in the flow line.
 */
class UpdateTask implements Runnable {
	private final FlowLinePanel panel;

	UpdateTask(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void run() {
		FlowLinePanel.getTable(panel).updateRowHeights();
		panel.refreshRows();
	}
}
