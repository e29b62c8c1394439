package jclient;

import java.util.Observer;

import jfix.FixOrder;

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
		return null;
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
