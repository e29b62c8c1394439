package jclient;

import jaccount.models.Account;

import jclient.record.RecordData;

import jfix.ConidExchangePair;
import jfix.OptionRight;
import jfix.SecurityType;

import jmarketrules.PriceRule;

import jsecdef.SecurityDefinition;

/**
 * A record of a table row: a contract, or an order on a contract.
 */
public class OrderRecord {

	// contract record: the contract's definition, its underlying and its market data
	/** The record of no contract. */
	public static final ContractRecord EMPTY = new ContractRecord();
	/** The record of a row that stands for several contracts. */
	public static final ContractRecord PLACEHOLDER = new ContractRecord();

	private SecurityDefinition definition = new SecurityDefinition("0", "", "", "", "", "", "", "", "", "", "0.01", "", "", "");
	private OrderRecord baseContract;
	private final DataModel marketData = new DataModel(this);

	void setDefinition(SecurityDefinition definition, OrderRecord baseContract) {
		this.definition = definition;
		this.baseContract = baseContract;
	}

	public static boolean isEmpty(OrderRecord record) {
		return record == null || record.getContractId() == 0;
	}

	public static boolean isInvalid(OrderRecord record) {
		return isEmpty(record);
	}

	public static boolean isUnresolved(OrderRecord record) {
		return isEmpty(record);
	}

	public int getContractId() {
		return definition.getConid();
	}

	public String getSymbol() {
		return definition.getSymbol();
	}

	public SecurityType getSecType() {
		return SecurityType.fromCode(definition.getType());
	}

	/** The exchange that lists the contract; "" for a derivative, whose underlying is listed. */
	public String getExchange() {
		return definition.getListingExchange();
	}

	public String getCurrency() {
		return definition.getCurrency();
	}

	public String getExpiry() {
		return definition.getExpiry();
	}

	public double getStrike() {
		return definition.getStrike();
	}

	public OptionRight getRight() {
		return definition.getRight().isEmpty() ? null : OptionRight.fromCode(definition.getRight().charAt(0));
	}

	public String getDescription() {
		return definition.getDescription();
	}

	public String getTradingHours() {
		return definition.getTradingHours();
	}

	public String getCusip() {
		return definition.getCusip();
	}

	public PriceRule getPriceRule() {
		return new PriceRule(definition.getMinTick());
	}

	/** An expired contract carries a notice. */
	public boolean hasNotice() {
		return definition.isExpired();
	}

	public String getDisplayName() {
		return String.join(" ", getSymbol(), getExpiry(), ContractFieldTag.STRIKE.text(this),
				ContractFieldTag.RIGHT.text(this)).trim().replaceAll(" +", " ");
	}

	/** The contract and the exchange it is traded on, as it is requested again. */
	public ConidExchangePair getConidExchangePair() {
		return new ConidExchangePair(getContractId(), definition.getExchange());
	}

	public Object getKey() {
		return getConidExchangePair();
	}

	public ContractFieldTag[] getFieldTags() {
		return ContractFieldTag.values();
	}

	public OrderRecord getBaseContract() {
		return baseContract;
	}

	public DataModel marketData() {
		return marketData;
	}

	// order side
	/** The function of the program that places the orders of the orders page. */
	static final String ORDERS_FUNCTION = "ORDERS";

	private int orderId;
	private long time;
	private Account account;
	private final RecordData recordData = new RecordData();

	static OrderRecord forOrder(int orderId, Account account) {
		OrderRecord record = new OrderRecord();
		record.orderId = orderId;
		record.account = account;
		record.time = System.currentTimeMillis();
		return record;
	}

	public long getTime() {
		return time;
	}

	public Account account() {
		return account;
	}

	public int orderId() {
		return orderId;
	}

	public String functionId() {
		return ORDERS_FUNCTION;
	}

	public RecordData recordData() {
		return recordData;
	}

	public String alias() {
		return account == null ? null : account.alias();
	}

	public boolean isCombo() {
		return false;
	}

	public static boolean isExcluded(OrderRecord record) {
		return record == null || record == EMPTY;
	}

	/** Whether the records are of the same contract. */
	public static boolean isSame(OrderRecord a, OrderRecord b) {
		return a == b || a != null && b != null && a.getSymbol().equals(b.getSymbol()) && a.getSecType() == b.getSecType();
	}
}
