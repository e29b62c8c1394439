package generictick;

/**
 * The market data of a contract that a column shows, by contract id and exchange.
 */
public class Ticker {

	private final int conid;
	private final String exchange;

	public Ticker(int conid, String exchange) {
		this.conid = conid;
		this.exchange = exchange;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}
}
