package hmdscore.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A histogram of a contract's prices: what is asked, and the buckets of the answer (lowest
 * price of the bucket, number of prices).
 */
public class Request {
	private final int conid;
	private final String exchange;
	private final String symbol;
	private final List<double[]> buckets = new ArrayList<>();

	public Request(int conid, String exchange, String symbol) {
		this.conid = conid;
		this.exchange = exchange;
		this.symbol = symbol;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	public String getSymbol() {
		return symbol;
	}

	public List<double[]> getBuckets() {
		return buckets;
	}
}
