/*
 * Holds a list of columns with lookup by id and reordering. ALL is filled once, when the class
 * loads, with one instance of each order column. Lookups scan in order, so with duplicate ids the
 * earliest column wins.
 */
package jcolumn;

import java.util.ArrayList;

import jattrib.Attributes;
import jattrib.attribs.Hidden;

import jcolumn.quotedetails.QuoteDetailsColumn;

import feature.blotter.columns.ReceiptTimeColumn;

import trader.permticket.flowline.ArrowAttributeColumn;

/**
 * The columns of a layout, in their order; ALL holds every order column of the program.
 */
public class OrderColumns extends ArrayList<Column> {

	public static final OrderColumns ALL = new OrderColumns();

	static {
		ALL.add(new QuoteDetailsColumn());
		ALL.add(new ArrowAttributeColumn(Attributes.SIDE, ColumnTypes.ORDER, "BUY", "SELL"));
		ALL.add(new AttributeColumn(Attributes.QUANTITY, ColumnTypes.ORDER));
		ALL.add(new AttributeColumn(Attributes.DISPLAY_SIZE, ColumnTypes.ORDER));
		ALL.add(new ArrowAttributeColumn(Attributes.ORDER_TYPE, ColumnTypes.ORDER, (Object[]) jibtypes.OrderType.values()));
		ALL.add(new AttributeColumn(Attributes.LIMIT_PRICE, ColumnTypes.ORDER));
		ALL.add(new AttributeColumn(Attributes.AUX_PRICE, ColumnTypes.ORDER));
		ALL.add(new BooleanAttributeColumn(Hidden.INSTANCE, ColumnTypes.ORDER));
		ALL.add(new StatusColumn());
		ALL.add(new ReceiptTimeColumn());
		ALL.add(new AdditionalParametersColumn());
		ALL.add(new AlarmColumn());
		ALL.add(new CancelOrderColumn());
	}

	public Column getColumn(int id) {
		for (Column c : this)
			if (c.getId() == id)
				return c;
		return null;
	}

	public void moveColumn(Column column, int index) {
		// The index counts positions after removal: moving a to index 2 in [a,b,c] gives [b,c,a].
		remove(column);
		add(index, column);
	}

	public void copyFrom(OrderColumns other) {
		// Copies first, so that copying the list into itself does not empty it.
		ArrayList<Column> copy = new ArrayList<>(other);
		clear();
		addAll(copy);
	}

	public void resetWidths() {
		for (Column c : this)
			c.setWidth(c.getDefaultWidth());
	}

	public Column findById(int id) {
		return getColumn(id);
	}
}
