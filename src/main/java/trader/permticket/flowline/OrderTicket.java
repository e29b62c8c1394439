package trader.permticket.flowline;

import jclient.DialogHost;

import jcolumn.Layout;

/**
 * An order ticket: the order it edits, the layout of its fields, and its events.
 */
public interface OrderTicket extends FlowLineEditor {
	/** The ticket's table: the ticket itself, with its layout. */
	OrderTicket getOrderTable();

	Layout getLayout();

	Object getTableUi();

	void addListener(TicketListener l);

	void removeListener(TicketListener l);

	boolean isPanelVisible();

	DialogHost getOrder();

	boolean isLoading();
}
