package trader.permticket.embed;

/**
 * The side chosen in a ticket.
 */
public interface SideSelector {
	boolean isSideDefined();

	char sideChar();
}
