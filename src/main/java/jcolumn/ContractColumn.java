package jcolumn;

import jclient.LayoutRow;

import ji18n.Language;

/**
 * The contract of an attached order, by its symbol; a symbol typed in is looked up.
 */
public class ContractColumn extends OrderColumn {
	public ContractColumn(int id) {
		super(id, Language.getString("Contract"));
	}

	@Override
	public Object getValue(LayoutRow row) {
		return row.getHost().getSymbol();
	}

	@Override
	public boolean isEditable(jtable.basic.TableConfig config, LayoutRow row) {
		return row.getHost().allowsEditing();
	}
}
