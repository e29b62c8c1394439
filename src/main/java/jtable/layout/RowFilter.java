package jtable.layout;

import jclient.LayoutRow;

/**
 * Decides which rows a layout table shows.
 */
public interface RowFilter {
	boolean accept(LayoutRow row);
}
