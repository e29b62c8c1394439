package jattrib.attribs;

import jattrib.BooleanAttribute;

/**
 * An order that only adds liquidity.
 */
public class PostOnly extends BooleanAttribute {
	public static final PostOnly INSTANCE = new PostOnly();

	private PostOnly() {
		super(3561, "Post_only");
	}
}
