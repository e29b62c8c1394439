package trader.order.proc;

import jattrib.Attribute;

import jclient.DialogHost;

/**
 * A failed check of an order: the order, its field at fault and the message.
 */
public class ValidationResult {
	private final DialogHost order;
	private final Attribute attribute;
	private final String message;

	public ValidationResult(DialogHost order, Attribute attribute, String message) {
		this.order = order;
		this.attribute = attribute;
		this.message = message;
	}

	public DialogHost getOrder() {
		return order;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public String getMessage() {
		return message;
	}
}
