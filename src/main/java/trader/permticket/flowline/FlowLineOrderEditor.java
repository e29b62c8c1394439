package trader.permticket.flowline;

import jclient.DialogHost;

import jcolumn.Layout;

/**
 * The flow-line ticket of an order that an editor shows.
 */
public class FlowLineOrderEditor extends FlowLineTicket {
	public FlowLineOrderEditor(Layout layout) {
		super(layout);
	}

	public void setOrder(DialogHost order, Object template) {
		attach(order, template);
	}
}
