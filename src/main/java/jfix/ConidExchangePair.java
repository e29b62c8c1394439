/*
 * An immutable, serializable key that pairs a contract id with an exchange, with equals and
 * hashCode so it works in hash maps and sets.
 */
package jfix;

import java.io.Serializable;
import java.util.Objects;

/**
 * A contract id with the exchange it is traded on: the key of a contract record.
 */
public class ConidExchangePair implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int conid;
	private final String exchange;

	public ConidExchangePair(int conid, String exchange) {
		this.conid = conid;
		this.exchange = exchange;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	@Override
	public boolean equals(Object o) {
		// Both fields must match; Objects.equals lets a null exchange equal only another null.
		return o instanceof ConidExchangePair && ((ConidExchangePair) o).conid == conid
				&& Objects.equals(((ConidExchangePair) o).exchange, exchange);
	}

	@Override
	public int hashCode() {
		// Agrees with equals. A null exchange hashes as 0, so 12@null gives 372.
		return conid * 31 + Objects.hashCode(exchange);
	}

	@Override
	public String toString() {
		return conid + "@" + exchange;
	}
}
