package jcolumn;

import java.util.ArrayList;

/**
 * A list of columns.
 */
public class Columns extends ArrayList<Column> {
	private static final long serialVersionUID = 1L;
}
