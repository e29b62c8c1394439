package trader.permticket.flowline;

import java.awt.Dimension;

/**
 * Asks the editor around the flow line to fit its new size, once the layout is done and only when
 * that size changed.
 */
class DelayedTask implements Runnable {
	private final FlowLinePanel panel;
	private Dimension size;

	DelayedTask(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void run() {
		if (panel.getPreferredSize().equals(size))
			return;
		size = panel.getPreferredSize();
		panel.getTicket().fireEvent(FlowLineEditorEventType.RESIZE_REQUEST);
	}
}
