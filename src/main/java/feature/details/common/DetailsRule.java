package feature.details.common;

import jattrib.Attribute;

/**
 * A rule on the details of an order, attribute by attribute.
 */
public interface DetailsRule {
	boolean accepts(Attribute attribute);
}
