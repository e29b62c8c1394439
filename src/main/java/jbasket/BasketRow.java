package jbasket;

/**
 * A row of a basket of orders.
 */
public class BasketRow extends jclient.LayoutRow {
	public BasketRow(int tableId, jclient.DialogHost order, jtable.basic.TableConfig config) {
		super(tableId, order, config);
	}
}
