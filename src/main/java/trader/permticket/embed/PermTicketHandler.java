package trader.permticket.embed;

import obtator.trader.common.OrderEntryModel;

/**
 * Keeps an order entry model in step with the side of its permanent ticket; the program embeds
 * no permanent tickets, so no side reaches it.
 */
public class PermTicketHandler {
	public PermTicketHandler(OrderEntryModel model) {
	}

	public void setSide(char side) {
	}
}
