package trader.order;

import java.util.ArrayList;

import jclient.DialogHost;

/**
 * A list of orders.
 */
public class OrderList extends ArrayList<DialogHost> {
	private static final long serialVersionUID = 1L;
}
