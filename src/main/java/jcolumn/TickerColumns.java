package jcolumn;

import java.util.ArrayList;

/**
 * Columns of market data (ticker) values; INSTANCE holds those of the program.
 */
public class TickerColumns extends ArrayList<Column> {

	public static final TickerColumns INSTANCE = new TickerColumns();

	// the contract and hedge type of an attached order, its size and side
	static {
		INSTANCE.add(new ContractColumn(3911));
		INSTANCE.add(new ContractColumn(3913));
		INSTANCE.add(new HedgeTypeColumn());
		INSTANCE.add(withId(new AttributeColumn(jattrib.Attributes.QUANTITY, ColumnTypes.ORDER), 3210));
		INSTANCE.add(withId(new trader.permticket.flowline.ArrowAttributeColumn(jattrib.Attributes.SIDE, ColumnTypes.ORDER, "BUY", "SELL"), 3230));
	}

	private static Column withId(Column column, int id) {
		column.setId(id);
		return column;
	}

	public Column find(int id) {
		for (Column c : this)
			if (c.getId() == id)
				return c;
		return null;
	}
}
