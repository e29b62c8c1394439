/*
 * Renders one price of each row's contract in a right-aligned column. renderCell ignores the value
 * it is handed and reads the contract's quote as it stands, so the cell shows the price at the
 * moment it is drawn.
 */
package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import feature.customspread.CustomSpreadListener;

import ji18n.Language;

import jclient.record.KeepAlivePreference;

import jtable.basic.RowData;
import jtable.basic.ShowableColumn;

/**
 * A price of the rows' quotes: bid (field 4), ask (5) or last (7).
 */
class PriceColumn extends ShowableColumn implements CustomSpreadListener {

	private final String key;
	private final int field;

	PriceColumn(String key, int field) {
		this.key = key;
		this.field = field;
	}

	@Override
	public String getHeaderText() {
		return Language.getString(key);
	}

	@Override
	public int getField() {
		return field;
	}

	@Override
	public int getAlignment() {
		return SwingConstants.RIGHT;
	}

	@Override
	public void renderCell(RowData item, Object value, Component c, boolean selected, boolean focused) {
		OrderRecord contract = ((LayoutRow) item).getContract();
		QuoteRecord quote = contract.marketData().getRecord(KeepAlivePreference.AS_IS);
		// Field 4 gives the bid and 5 the ask; any other field, such as 7, gives the last. A price
		// of 0 or Double.MAX_VALUE fails isValidPrice, and the cell then shows empty.
		double price = field == 4 ? quote.getBid() : field == 5 ? quote.getAsk() : quote.getLast();
		((JLabel) c).setText(QuoteRecord.isValidPrice(price) ? contract.getPriceRule().format(price) : "");
	}
}
