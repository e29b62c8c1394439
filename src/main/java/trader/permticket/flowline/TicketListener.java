package trader.permticket.flowline;

/**
 * Follows the events of an order ticket.
 */
public interface TicketListener {
	void ticketChanged(TicketEvent e);
}
