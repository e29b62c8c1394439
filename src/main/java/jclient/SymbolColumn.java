package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ji18n.Language;

import jcolumn.style.DecoratedValue;

import jtable.basic.EditableColumn;
import jtable.basic.HintTextRenderer;
import jtable.basic.RowData;

/**
 * The contract of a row. Typing a symbol, or a symbol and its exchange, into it looks the stock
 * up for the row; the empty row is hinted as editable, a text without a contract as na.
 */
class SymbolColumn extends EditableColumn {

	@Override
	public String getHeaderText() {
		return Language.getString("Contract");
	}

	@Override
	public int getAlignment() {
		return SwingConstants.LEFT;
	}

	@Override
	public TableCellRenderer getRenderer(RowData item) {
		LayoutRow row = (LayoutRow) item;
		HintTextRenderer.INSTANCE.state(row.isVirtual() || !OrderRecord.isEmpty(row.getContract()) ? HintTextRenderer.defaultState
				: row.getText().isEmpty() ? HintTextRenderer.editableState : HintTextRenderer.naState);
		return HintTextRenderer.INSTANCE;
	}

	@Override
	public boolean isEditable(RowData item, Object value) {
		return !((LayoutRow) item).isVirtual();
	}

	@Override
	public void renderCell(RowData item, Object value, Component c, boolean selected, boolean focused) {
		((JLabel) c).setText(DecoratedValue.join(((LayoutRow) item).getColumnStyles()));
	}

	@Override
	public void setValue(RowData item, Object value, Object aValue) {
		LayoutRow row = (LayoutRow) item;
		String text = aValue.toString().trim().toUpperCase();
		if (!text.isEmpty()) {
			row.setText(text);
			row.getPage().lookup(text);
		}
	}
}
