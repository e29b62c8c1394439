package trader.permticket.flowline;

/**
 * Asks the editor around the flow line to fit its new size, once the layout is done.
 */
class DelayedTask implements Runnable {
	private final FlowLinePanel panel;

	DelayedTask(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.getTicket().fireEvent(FlowLineOrderEditorEvent$Type.RESIZE_REQUEST);
	}
}
