package trader.permticket.flowline;

/**
 * Applies the column layout to the flow line's table.
 */
class LayoutTask implements Runnable {
	private final FlowLinePanel panel;

	LayoutTask(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void run() {
		FlowLinePanel.getTable(panel).refreshStructure();
		panel.revalidate();
	}
}
