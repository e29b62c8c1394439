package trader.permticket.embed;

import jtable.basic.TableHost;

/**
 * A table host with an embedded permanent ticket: its panel, the ticket and its side.
 */
public interface EmbeddedTicketHost extends TableHost {
	EmbeddedTicketHost ticketPanel();

	PermTicket ticket();

	SideSelector sideSelector();
}
