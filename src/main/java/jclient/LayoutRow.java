package jclient;

import jtable.basic.TableConfig;

/**
 * A row of an order table: the order it shows, and its table's settings.
 */
public class LayoutRow extends TableRowModel {
	private final DialogHost order;
	private final TableConfig config;

	public LayoutRow(int tableId, DialogHost order, TableConfig config) {
		super(tableId);
		this.order = order;
		this.config = config;
	}

	public static AppContext context() {
		return AppContext.getInstance();
	}

	@Override
	public int getOrderId() {
		return order.getOrderId();
	}

	public DialogHost getOrder() {
		return order;
	}

	public DialogHost getHost() {
		return order;
	}

	public DialogHost getDialogHost() {
		return order;
	}

	/** The order notifies the observers of the row. */
	public DialogHost getNotifier() {
		return order;
	}

	public TableConfig getTableConfig() {
		return config;
	}

	public OrderRecord contract() {
		return order.getOrderRecord();
	}

	public boolean isOrderRow() {
		return true;
	}

	public boolean isTradable() {
		return !DialogHost.isInactive(order);
	}
}
