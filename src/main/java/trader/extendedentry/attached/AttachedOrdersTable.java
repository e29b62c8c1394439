/*
 * A sparse table tied to one AttachedOrderManager that edits the order held by its sparse model.
 * It sets the product, applies hedging, and toggles editor details through the manager.
 * showContextMenu stores the OrderData it is given and replaces any earlier contract menu.
 * setProduct later copies the product into that stored OrderData, if there is one.
 */
package trader.extendedentry.attached;

import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.ContractMenu;
import jclient.DialogHost;
import jclient.MenuSource;
import jclient.OrderRecord;
import jclient.order.ChildOrderList;
import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.ContractSelectionListener;

import jtscomponents.table.sparse.SparseModel;
import jtscomponents.table.sparse.SparseTable;

import trader.common.data.OrderData;
import trader.extendedentry.ExtendedOrderEditor;

public class AttachedOrdersTable extends SparseTable {
	private final ContractSelectionListener contractListener = new ContractSelectionHandler(this);
	private final AttachedOrderManager attachedOrders;

	private OrderData orderData;
	private ContractMenu contractMenu;

	public AttachedOrderManager getAttachedOrders() {
		return attachedOrders;
	}

	public AttachedOrdersTable(final AttachedOrderManager attachedOrders) {
		this.attachedOrders = attachedOrders;
	}

	/**
	 * sets the product on the edited order and on the order data
	 */
	public void setProduct(final OrderRecord product) {
		// An empty product changes neither the order nor orderData.
		if (OrderRecord.isEmpty(product)) return;

		DialogHost dialogOrder = getSparseModel().getOrder();
		// This is an identity check: setting the same product again skips the child update and the
		// changed flag, but still updates orderData below.
		if (dialogOrder.getProduct() != product) {
			dialogOrder.setProduct(product);
			// Child orders are refreshed only when the order has children, and before the order is
			// marked as changed.
			if (ChildOrderList.Rules.hasChildren(dialogOrder)) {
				getEditorContext().getOrderEditor().getChildOrderUpdater().update(dialogOrder);
			}
			dialogOrder.setChanged(true);
		}
		if (orderData == null) return;
		orderData.setProduct(product);
	}

	public void setHedgingType(final HedgingTypeEnum hedgingType) {
		SparseModel sparseModel = getSparseModel();
		DialogHost dialogOrder = sparseModel.getOrder();
		attachedOrders.applyHedging(dialogOrder, hedgingType, new OrderUpdateHandler(this, sparseModel));
	}

	/**
	 * Opens the contract menu for the given name
	 */
	public void showContextMenu(String systemName, OrderData orderData) {
		this.orderData = orderData;
		// The previous menu is destroyed before a new one takes its place.
		if (contractMenu != null) {
			contractMenu.destroy();
		}
		contractMenu = new ContractMenu(contractListener, ContractMenuFlavour.ORDER_ENTRY);
		contractMenu.open(systemName, (MenuSource) null, getTableComponent());
	}

	/**
	 * Applies the given editor to the edited order
	 */
	public void applyUpdate(final ExtendedOrderEditor editor) {
		DialogHost dialogOrder = getSparseModel().getOrder();
		attachedOrders.toggleDetails(dialogOrder, editor);
	}

}
