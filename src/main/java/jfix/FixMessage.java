/*
 * Holds one message as its type plus an ordered list of tag/value fields, and converts it to and
 * from the wire frame. Builders chain set, and readers use get, getAll and the typed getters.
 * toFrame writes the 35= type and the fields, then frame adds the 8=/9= header. parse reads the
 * content after the 9= field back into a message.
 */
package jfix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A message of tag=value fields; a tag may stand several times, as in a list.
 */
public class FixMessage
{
	private final String type;
	/**
	 * Runs parallel to values: set adds to both lists or to neither, so index i pairs a tag with
	 * its value.
	 */
	private final List<Integer> tags = new ArrayList<>();
	private final List<String> values = new ArrayList<>();

	public FixMessage(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public FixMessage set(int tag, Object value)
	{
		// A null value adds no field, which is how callers leave optional fields out; an empty
		// string is still added.
		if (value != null)
		{
			tags.add(tag);
			values.add(String.valueOf(value));
		}
		return this;
	}

	public String get(int tag)
	{
		// Returns only the first match. The Integer is unboxed, so == compares the numbers.
		for (int i = 0; i < tags.size(); i++)
			if (tags.get(i) == tag)
				return values.get(i);
		return null;
	}

	public List<String> getAll(int tag)
	{
		List<String> all = new ArrayList<>();
		for (int i = 0; i < tags.size(); i++)
			if (tags.get(i) == tag)
				all.add(values.get(i));
		return all;
	}

	public int getInt(int tag)
	{
		String v = get(tag);
		// An absent tag gives 0; a non-numeric value throws NumberFormatException.
		return v == null ? 0 : Integer.parseInt(v);
	}

	public long getLong(int tag)
	{
		String v = get(tag);
		return v == null ? 0 : Long.parseLong(v);
	}

	public double getDouble(int tag)
	{
		String v = get(tag);
		return v == null ? 0 : Double.parseDouble(v);
	}

	/** The whole frame, with its 8= and 9= header. */
	public String toFrame()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(FixConstants.MSG_TYPE).append('=').append(type).append(FixConstants.Vc);
		for (int i = 0; i < tags.size(); i++)
			sb.append(tags.get(i)).append('=').append(values.get(i)).append(FixConstants.Vc);
		return frame(sb.toString());
	}

	public static String frame(String content)
	{
		// The length counts UTF-8 bytes, not chars, and is padded to four digits: 5 bytes of
		// content give 0005. Above 9999 it just grows longer.
		String length = Integer.toString(content.getBytes(StandardCharsets.UTF_8).length);
		while (length.length() < 4)
			length = "0" + length;
		return "8=1" + FixConstants.Vc + "9=" + length + FixConstants.Vc + content;
	}

	/** Reads the content of a frame: the fields after the 9= field. */
	public static FixMessage parse(byte[] content)
	{
		String text = new String(content, StandardCharsets.UTF_8);
		FixMessage msg = null;
		for (String field : text.split(String.valueOf(FixConstants.Vc)))
		{
			int eq = field.indexOf('=');
			// Skips pieces without '=' or with an empty tag.
			if (eq <= 0)
				continue;
			int tag = Integer.parseInt(field.substring(0, eq));
			// The first field becomes the type, whatever its tag. Content with no usable field
			// gives null, and a tag that is not a number throws NumberFormatException.
			if (msg == null)
				msg = new FixMessage(field.substring(eq + 1));
			else
				msg.set(tag, field.substring(eq + 1));
		}
		return msg;
	}

	@Override
	public String toString()
	{
		return toFrame().replace(FixConstants.Vc, '|');
	}
}
