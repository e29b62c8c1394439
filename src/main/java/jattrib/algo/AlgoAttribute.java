package jattrib.algo;

import jattrib.Attribute;

/**
 * A parameter of an algorithm; the editor never jumps to one.
 */
public class AlgoAttribute extends Attribute {
	public AlgoAttribute(int tagCode, String key, Class<?> type) {
		super(tagCode, key, type);
	}
}
