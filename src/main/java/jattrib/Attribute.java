/*
 * Reads and writes the order's parameter entry for the tag code, as text converted to a Boolean,
 * an Integer, or else a Double.
 */
package jattrib;

import jclient.DialogHost;

import trader.common.tag.TagInfo;

/**
 * A field of an order, by its tag code. Additional parameters keep their value
 * among the order's parameters, as text.
 */
public class Attribute {
	private final int tagCode;
	private final TagInfo tag;
	private final Class<?> type;

	public Attribute(int tagCode, String key, Class<?> type) {
		this.tagCode = tagCode;
		this.tag = new TagInfo(key);
		this.type = type;
	}

	public int getTagCode() {
		return tagCode;
	}

	public TagInfo getTag() {
		return tag;
	}

	public Class<?> getType() {
		return type;
	}

	public Object getValue(DialogHost order) {
		String text = order.getParameters().get(tagCode);
		// A Boolean reads as false when the entry is missing, since Boolean.valueOf(null) is
		// false.
		if (type == Boolean.class)
			return Boolean.valueOf(text);
		if (text == null)
			return null;
		return type == Integer.class ? (Object) Integer.valueOf(text) : Double.valueOf(text);
	}

	public void setValue(DialogHost order, Object value) {
		// null, an empty string or false removes the entry. Other values are stored in normal
		// form, e.g. " 5 " for an Integer becomes "5", and "2" for a Double becomes "2.0".
		if (value == null || "".equals(value) || Boolean.FALSE.equals(value))
			order.getParameters().remove(tagCode);
		else
			order.getParameters().put(tagCode, type == Boolean.class ? "true"
					: type == Integer.class ? String.valueOf(Integer.parseInt(value.toString().trim()))
					: String.valueOf(Double.parseDouble(value.toString().trim())));
	}

	@Override
	public String toString() {
		return tag.getKey();
	}
}
