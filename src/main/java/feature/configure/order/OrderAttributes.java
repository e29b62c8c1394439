package feature.configure.order;

import jattrib.Attribute;
import jattrib.Attributes;

/**
 * The order attributes that the program's orders support.
 */
public class OrderAttributes {
	private static final OrderAttributes instance = new OrderAttributes();

	public static OrderAttributes getInstance() {
		return instance;
	}

	public boolean isSupported(Attribute attribute) {
		return Attributes.ALL.contains(attribute);
	}
}
