package jfix;

/**
 * A contract as an import file describes it, looked up by its fields: the "account" of a line
 * is the exchange the contract is routed to, its sub-account the listing exchange, and a
 * destination exchange, where given, the exchange it is routed to instead.
 */
public class ContractDescription extends FixContract {

	public ContractDescription() {
		setExactMatch(true);
	}

	public void setConid(int conid) {
		setContractId(conid);
	}

	public void setSecType(SecurityType type) {
		setSecurityType(type);
	}

	public void setAccount(String account) {
		setExchange(account);
	}

	public void setSubAccount(String subAccount) {
		setPrimaryExchange(subAccount);
	}

	public void setDestinationExchange(String exchange) {
		if (!exchange.isEmpty()) {
			setExchange(exchange);
		}
	}

	/** The expiry as the number yyyyMMdd. */
	public void setExpiry(double expiry) {
		setExpiry(String.valueOf((long) expiry));
	}

	/** Not part of a lookup. */
	public void setAccountPath(String accountPath) {
	}

	/** Not part of a lookup. */
	public void setMultiplier(String multiplier) {
	}
}
