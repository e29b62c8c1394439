package trader.permticket.embed;

/**
 * A permanent order ticket, which may refuse attached orders.
 */
public interface PermTicket {
	boolean allowsAttachedOrders();

	/** Drops the ticket's own settings for the defaults. */
	void flush();
}
