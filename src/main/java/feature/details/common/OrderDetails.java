package feature.details.common;

import java.util.ArrayList;
import java.util.List;

import jattrib.Attribute;
import jattrib.Attributes;

import jclient.DialogHost;

/**
 * The attributes that an order has values for.
 */
public class OrderDetails {
	private final List<Attribute> attributes = new ArrayList<>();

	public void load(DialogHost order) {
		attributes.clear();
		for (Attribute a : Attributes.ALL)
			if (a.getValue(order) != null)
				attributes.add(a);
	}

	/** Whether the rule refuses one of the order's attributes. */
	public boolean matches(DialogHost order, DetailsRule rule) {
		return attributes.stream().anyMatch(a -> !rule.accepts(a));
	}
}
