package jtable.layout;

import jclient.LayoutRow;

/**
 * A value of each row of a layout table.
 */
public interface ValueProvider {
	double getValue(LayoutRow row);
}
