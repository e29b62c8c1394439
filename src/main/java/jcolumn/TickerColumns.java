package jcolumn;

import java.util.ArrayList;

/**
 * Columns of market data (ticker) values; INSTANCE holds those of the program.
 */
public class TickerColumns extends ArrayList<Column> {

	public static final TickerColumns INSTANCE = new TickerColumns();

	public Column find(int id) {
		for (Column c : this)
			if (c.getId() == id)
				return c;
		return null;
	}
}
