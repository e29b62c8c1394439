package jclient.record;

import java.util.Arrays;
import java.util.List;

/**
 * Sets of the quote fields a listener shows.
 */
public class FieldSets {

	/** Bid, ask and last. */
	public static final List DEFAULT = Arrays.asList(4, 5, 7);
}
