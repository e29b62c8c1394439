package jclient;

import java.util.Observer;

import jattrib.Attributes;
import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.order.AttachedOrders;
import jclient.order.ChildOrderList;

import jfix.FixOrder;
import jfix.SecurityType;

import jibtypes.AttachedOrderStrategy;

import jsecdef.SecurityDefinition;

import jsetting.AttachedOrderData2;

import trader.order.Unit;

import jibtypes.OrderKind;
import jibtypes.OrderType;

/**
 * An order as the program shows and edits it: the wire order with its state,
 * its record once the server has it, and the observers of its changes.
 */
public class DialogHost extends FixOrder {

	public static final DialogHost EMPTY = new DialogHost(null, BUY);

	private OrderState state;
	private OrderRecord record;
	private String status = "";

	public DialogHost(String symbol, char side) {
		this.symbol = symbol;
		this.side = side;
		this.state = OrderState.stateFor(this);
	}

	public static boolean isNull(DialogHost order) {
		return order == null || order == EMPTY;
	}

	public static boolean isInvalid(DialogHost order) {
		return isNull(order) || order.symbol == null;
	}

	/** Extended (algorithmic) orders size their price cells apart; these orders are plain. */
	public static boolean isExtended(DialogHost order) {
		return false;
	}

	public static boolean isInactive(DialogHost order) {
		return isNull(order) || order.state == OrderState.cancelConfirmedState();
	}

	public void fireUpdate() {
		setChanged();
		notifyObservers();
	}

	public void attachObserver(Observer o) {
		addObserver(o);
	}

	public void detachObserver(Observer o) {
		deleteObserver(o);
	}

	public void removeObserver(Observer o) {
		deleteObserver(o);
	}

	public OrderState getOrderState() {
		return state;
	}

	public void setOrderState(OrderState state) {
		this.state = state;
		fireUpdate();
	}

	public OrderRecord getOrderRecord() {
		return record == null ? OrderRecord.EMPTY : record;
	}

	void setOrderRecord(OrderRecord record) {
		this.record = record;
		this.orderId = record.orderId();
	}

	/** The text of the server's last answer, such as a reject reason. */
	public String getStatus() {
		return status;
	}

	void setStatus(String status) {
		this.status = status;
		fireUpdate();
	}

	void setRequestId(int id) {
		requestId = id;
	}

	void setAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}

	/** An order is being edited until it goes to the server the first time. */
	public DialogHost getEditState() {
		return this;
	}

	public boolean isEditing() {
		return state == OrderState.stateFor(this);
	}

	public long getAccountSerial() {
		return orderId;
	}

	public DialogHost getParentOrder() {
		return parent;
	}

	public DialogHost getLinkedOrder() {
		return null;
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean allowsEditing() {
		return !isInactive(this);
	}

	public boolean isExcluded() {
		return false;
	}

	/** The inline area is for algorithmic orders; these orders have none. */
	public boolean isInlineEnabled() {
		return false;
	}

	public OrderKind getOrderKind() {
		return OrderKind.of(orderType);
	}

	/** The order's one leg: its side, by code. */
	public DialogHost getFirstLeg() {
		return this;
	}

	public DialogHost getSecondLeg() {
		return this;
	}

	public int getCode() {
		return side;
	}

	public DialogHost getValues() {
		return this;
	}

	public double getPrice() {
		return limitPrice;
	}

	public DialogHost getTicketSettings() {
		return this;
	}

	/** Only a permanent ticket keeps its size; an order of the page takes any. */
	public boolean isPersistent() {
		return false;
	}

	public DialogHost getProfile() {
		return this;
	}

	public boolean isEnabled() {
		return true;
	}

	public String getTriggerText() {
		return "";
	}

	public String getPriceText(OrderType.OrderPriceType type) {
		double price = type == OrderType.OrderPriceType.LIMIT_PRICE ? limitPrice : auxPrice;
		return price == Double.MAX_VALUE ? "" : String.valueOf(price);
	}

	public void setSide(char side) {
		this.side = side;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setOrderType(OrderType type) {
		this.orderType = type;
	}

	public void setLimitPrice(double price) {
		this.limitPrice = price;
	}

	public void setAuxPrice(double price) {
		this.auxPrice = price;
	}

	public void setDisplaySize(int size) {
		this.displaySize = size;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setContract(String secType, String exchange, String currency, double multiplier) {
		this.secType = secType;
		this.exchange = exchange;
		this.currency = currency;
		this.multiplier = multiplier;
	}

	// the parent, the orders attached to it, and its attached-order settings
	private DialogHost parent;
	private final AttachedOrders attached = new AttachedOrders(this);
	private final ChildOrderList children = new ChildOrderList(this);
	private final Attributes attributes = new Attributes();
	private AttachedOrderStrategy strategy;
	private HedgingTypeEnum hedgingType;
	private String groupName;
	private AttachedOrderData2 attachedOrderData;
	private OrderRecord product;

	public static boolean isEmpty(DialogHost order) {
		return isNull(order);
	}

	public DialogHost getParent() {
		return parent;
	}

	public void setParent(DialogHost parent) {
		this.parent = parent;
	}

	public AttachedOrders attachedOrders() {
		return attached;
	}

	public ChildOrderList getChildOrders() {
		return children;
	}

	/** The orders attached to this one are updated through the order itself. */
	public DialogHost getOrderEditor() {
		return this;
	}

	public ChildOrderList getChildOrderUpdater() {
		return children;
	}

	/** An order of a parent's attached orders is marked as such by its parent link. */
	public void setAttached(boolean attached) {
		if (!attached)
			parent = null;
	}

	/** The hedge among the orders that go with this one, if any. */
	public DialogHost hedgeOrder() {
		for (DialogHost o : attached.selected())
			if (AttachedOrders.HEDGE_FILTER.accept(o))
				return o;
		return null;
	}

	public boolean hasHedgeOrder() {
		return hedgeOrder() != null;
	}

	public AttachedOrderStrategy getStrategy() {
		return strategy;
	}

	public void setStrategy(AttachedOrderStrategy strategy) {
		this.strategy = strategy;
	}

	/** The record of the order's contract. */
	public OrderRecord getProduct() {
		if (product != null)
			return product;
		OrderRecord record = new ContractRecord();
		record.setDefinition(new SecurityDefinition("0", symbol, secType, exchange, "", currency, "", "", "", "", "0.01", "", "", ""), null);
		return record;
	}

	public void setProduct(OrderRecord product) {
		this.product = product;
		setContract(product.getSecType().code(), exchange, product.getCurrency(), multiplier);
		symbol = product.getSymbol();
	}

	public OrderRecord orderRecord() {
		return getProduct();
	}

	// the order's presets, settings and attributes are the order's own
	public DialogHost presets() {
		return this;
	}

	public DialogHost getSettings() {
		return this;
	}

	public DialogHost getOrderSettings() {
		return this;
	}

	public DialogHost attributes() {
		return this;
	}

	public AttachedOrderData2 attachedOrderData() {
		if (attachedOrderData == null)
			attachedOrderData = AttachedOrderData2.forContract(secType, symbol);
		return attachedOrderData;
	}

	public AttachedOrderData2 getAttachedOrderData() {
		return attachedOrderData();
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public HedgingTypeEnum hedgingType() {
		return hedgingType;
	}

	public void setHedgingType(HedgingTypeEnum hedgingType) {
		this.hedgingType = hedgingType;
	}

	public String groupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public OrderType orderType() {
		return orderType;
	}

	/** The working price: the stop of a stop order, else the limit. */
	public double getPriceOffset() {
		return orderType.hasStopPrice() ? auxPrice : limitPrice;
	}

	public double getQuantityOffset() {
		return quantity;
	}

	public DialogHost getContract() {
		return this;
	}

	/** Sizes count contracts. */
	public Unit getUnit() {
		return Unit.ABSOLUTE;
	}

	public SecurityType securityType() {
		return SecurityType.fromCode(secType);
	}

	/** Tells the parent's observers that its attached orders changed. */
	public void fireChanged() {
		if (parent != null)
			parent.fireUpdate();
	}

	public void setChanged(boolean changed) {
		if (changed)
			fireUpdate();
	}

	public void markUpdated(boolean updated) {
		setChanged(updated);
	}

	public void addOrderObserver(Observer o) {
		addObserver(o);
	}

	public void removeOrderObserver(Observer o) {
		deleteObserver(o);
	}

	/** An order on this one's contract. */
	public DialogHost newOrder(char side) {
		DialogHost order = new DialogHost(symbol, side);
		order.setContract(secType, exchange, currency, multiplier);
		return order;
	}

	@Override
	public String toString() {
		return (side == BUY ? "BUY " : "SELL ") + quantity + " " + symbol + " " + orderType;
	}

	// order messages: shown over the main window, where the order is edited
	public java.awt.Component component() {
		return AppContext.getInstance().getMainFrame();
	}

	public boolean isStandalone() {
		return false;
	}
}
