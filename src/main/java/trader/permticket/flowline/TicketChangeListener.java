package trader.permticket.flowline;

/**
 * Hands the ticket's events to its flow line.
 */
class TicketChangeListener implements TicketListener {
	private final FlowLinePanel panel;

	TicketChangeListener(FlowLinePanel panel) {
		this.panel = panel;
	}

	public void ticketChanged(TicketEvent e) {
		FlowLinePanel.handle(panel, e);
	}
}
