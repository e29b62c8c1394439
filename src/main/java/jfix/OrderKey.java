package jfix;

/**
 * The key of an order event: the order id and the kind of report (FIX tag 39).
 */
public class OrderKey {
	private final int id;
	private final String source;

	public OrderKey(int id, String source) {
		this.id = id;
		this.source = source;
	}

	public int value() {
		return id;
	}

	public String source() {
		return source;
	}
}
