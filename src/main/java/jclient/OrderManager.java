package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import feature.hedging.HedgingService;

import jaccount.models.Account;

import jfix.FixConstants;
import jfix.FixMessage;
import jfix.FixOrder;
import jfix.OrderKey;

import jutils.ResultListener;

import obtator.jconnection.SessionHandler;

import trader.order.OrderCreationHandler;
import trader.order.OrderList;
import trader.order.proc.OrderValidator;

/**
 * The order service: sends new orders, modifications, cancels and margin checks,
 * and moves each order's state on as the server answers.
 */
public class OrderManager {
	private final OrderValidator validator = new OrderValidator();
	private final ResultListener<ContractEvent> eventHandler = new OrderEventHandler(this);
	private final Map<Integer, DialogHost> requests = new ConcurrentHashMap<>();
	private final Map<Integer, DialogHost> orders = new ConcurrentHashMap<>();
	private final Map<Integer, Consumer<Double>> marginRequests = new ConcurrentHashMap<>();
	private final Map<Integer, FixMessage> reports = new ConcurrentHashMap<>();
	private int nextRequest;
	private int recordKey;
	private Account account;

	OrderManager(SessionHandler session) {
		session.addListener(FixConstants.LOGON, m -> account = new Account(m.get(FixConstants.ACCOUNT)));
		hedging = new HedgingService(session);
		session.addListener(FixConstants.EXECUTION_REPORT, m -> SwingUtilities.invokeLater(() -> onReport(m)));
		session.addListener(FixConstants.MARGIN_ANSWER, m -> SwingUtilities.invokeLater(() -> marginRequests
				.remove(m.getInt(FixConstants.CL_ORD_ID)).accept(m.getDouble(FixConstants.MARGIN))));
	}

	public OrderValidator getValidator() {
		return validator;
	}

	public Account getAccount() {
		return account;
	}

	/** Sends a new order, or the modification of an order the server has. */
	public void transmit(DialogHost order) {
		boolean isNew = order.isEditing();
		order.setRequestId(++nextRequest);
		order.setAccount(account.alias());
		requests.put(nextRequest, order);
		order.getOrderState().applyNew(order, true);
		send(order.toMessage(isNew ? FixConstants.NEW_ORDER : FixConstants.MODIFY_ORDER));
		// a new order takes the orders attached to it along
		if (isNew)
			for (DialogHost child : order.attachedOrders().selected())
				transmitChild(child, order.getRequestId());
	}

	public void cancel(DialogHost order, CancelSource source) {
		send(order.toMessage(FixConstants.CANCEL_ORDER).set(FixConstants.CANCEL_SOURCE, source));
	}

	/** Asks the server the margin of the order as it stands; the answer goes to the consumer. */
	public void checkMargin(DialogHost order, Consumer<Double> answer) {
		marginRequests.put(++nextRequest, answer);
		order.setRequestId(nextRequest);
		send(order.toMessage(FixConstants.MARGIN_CHECK));
	}

	private void send(FixMessage m) {
		AppContext.getInstance().getConnection().send(m);
	}

	private void onReport(FixMessage m) {
		int id = m.getInt(FixConstants.ORDER_ID);
		DialogHost order = requests.remove(m.getInt(FixConstants.CL_ORD_ID));
		if (order != null && orders.putIfAbsent(id, order) == null)
			order.setOrderRecord(OrderRecord.forOrder(id, account));
		if (order != null && m.get(FixConstants.PARENT_ORDER_ID) != null)
			order.setParent(orders.get(m.getInt(FixConstants.PARENT_ORDER_ID)));
		reports.put(id, m);
		eventHandler.onResult(new ContractEvent(id, m.get(FixConstants.ORD_STATUS)), account);
	}

	void setRecordKey(int key) {
		recordKey = key;
	}

	void setAccount(Account account) {
		this.account = account;
	}

	/** Applies the server's report on the order of the key. */
	void process(OrderKey key) {
		DialogHost order = orders.get(recordKey);
		FixMessage report = reports.remove(key.value());
		OrderState state = order.getOrderState();
		switch (key.source()) {
		case "0":
		case "5":
			state.applyAcknowledged(order, true);
			order.setStatus("");
			break;
		case "4":
			state.applyCancel(order, true);
			break;
		default:
			// rejected: a new order can be mended and sent again, a modification leaves the order as it was
			order.setOrderState(state == OrderState.pendingNewState() ? OrderState.stateFor(order) : OrderState.acknowledgedStateFor(order));
			order.setStatus(report.get(FixConstants.TEXT));
			new DialogController().ask(order, ji18n.messages.MessageText.ORDER_REJECTED, report.get(FixConstants.TEXT));
		}
		AppContext.getInstance().getTableManager().orderChanged(order);
	}

	/** The order record of an alarm's key, once the server has its order. */
	public OrderRecord find(AlarmKey key) {
		DialogHost order = orders.get(key.orderId());
		return order == null || !order.getOrderRecord().functionId().equals(key.functionId()) ? null : order.getOrderRecord();
	}

	private final HedgingService hedging;

	private void transmitChild(DialogHost child, int parentRequest) {
		child.setRequestId(++nextRequest);
		child.setAccount(account.alias());
		requests.put(nextRequest, child);
		child.getOrderState().applyNew(child, true);
		send(child.toMessage(FixConstants.NEW_ORDER).set(FixConstants.PARENT_REQUEST_ID, parentRequest));
	}

	public HedgingService hedgingService() {
		return hedging;
	}

	/** The order presets in use: the program has one. */
	public int presetId() {
		return 0;
	}

	public OrderManager getIdSource() {
		return this;
	}

	public int nextId() {
		return ++nextRequest;
	}

	/** An order on the contract, handed to the handler, and sent when the creator says so. */
	public void createOrder(OrderRecord contract, OrderCreator creator, OrderCreationHandler handler) {
		DialogHost order = new DialogHost(contract.getSymbol(), FixOrder.BUY);
		order.setContract(contract.getSecType().code(), "SMART", contract.getCurrency(), 1);
		order.setQuantity(creator.getSize());
		order.setGroupName(creator.getGroupName());
		handler.onOrderCreated(order, creator);
		if (creator.isTransmitted())
			transmit(order);
	}

	/** The orders the server has. */
	public OrderList orders() {
		OrderList list = new OrderList();
		list.addAll(orders.values());
		return list;
	}
}
