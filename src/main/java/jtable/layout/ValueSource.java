package jtable.layout;

import jclient.LayoutRow;

/**
 * A value of each row of a layout table, as a summary adds it up.
 */
public interface ValueSource {
	double value(LayoutRow row);
}
