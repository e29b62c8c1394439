/*
 * Accepts an attribute only when the shared OrderAttributes instance reports it as supported.
 */
package trader.extendedentry.attached;

import feature.configure.order.OrderAttributes;
import feature.details.common.AttributePredicate;

import jattrib.Attribute;

class AttributeFilter implements AttributePredicate {
	@Override
	public boolean accepts(Attribute attribute) {
		return OrderAttributes.getInstance().isSupported(attribute);
	}
}
