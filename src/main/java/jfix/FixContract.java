package jfix;

/**
 * A request for contract definitions: the fields that the contracts must match. A field
 * left unset matches any contract.
 */
public class FixContract {

	private String symbol;
	private SecurityType securityType;
	/**
	 * Sent as Y only when true; false sends no field.
	 */
	private boolean exactMatch;
	private String currency;
	/**
	 * Zero means unset here, as in underlyingId and strike, so a value of 0 is never sent.
	 */
	private int contractId;
	private String exchange;
	private String primaryExchange;
	private int underlyingId;
	private String expiry;
	private float strike;
	private OptionRight right;

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	public void setExactMatch(boolean exactMatch) {
		this.exactMatch = exactMatch;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setContractId(int contractId) {
		this.contractId = contractId;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public void setPrimaryExchange(String primaryExchange) {
		this.primaryExchange = primaryExchange;
	}

	public void setUnderlyingId(int underlyingId) {
		this.underlyingId = underlyingId;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public void setStrike(float strike) {
		this.strike = strike;
	}

	public void setRight(OptionRight right) {
		this.right = right;
	}

	/** The request message; a field left unset is not sent. */
	public FixMessage toMessage() {
		// The tag order of the message follows the order of these calls. The float strike goes
		// through String.valueOf, so a strike of 105 goes out as 105.0.
		return new FixMessage(FixConstants.SECDEF_REQUEST).set(FixConstants.CONTRACT_SYMBOL, symbol)
				.set(FixConstants.CONTRACT_TYPE, securityType == null ? null : securityType.code())
				.set(FixConstants.EXACT_MATCH, exactMatch ? "Y" : null)
				.set(FixConstants.CONTRACT_CURRENCY, currency)
				.set(FixConstants.CONTRACT_ID, contractId == 0 ? null : contractId)
				.set(FixConstants.CONTRACT_EXCHANGE, exchange)
				.set(FixConstants.LISTING_EXCHANGE, primaryExchange)
				.set(FixConstants.UNDERLYING_ID, underlyingId == 0 ? null : underlyingId)
				.set(FixConstants.CONTRACT_EXPIRY, expiry)
				.set(FixConstants.CONTRACT_STRIKE, strike == 0 ? null : strike)
				.set(FixConstants.CONTRACT_RIGHT, right == null ? null : right.code());
	}
}
