package jcolumn;

import jattrib.attribs.hedging.HedgingTypeEnum;

import jclient.LayoutRow;

import ji18n.Language;

/**
 * How a hedge order hedges its parent; another type asks for another hedge.
 */
public class HedgeTypeColumn extends OrderColumn {
	public HedgeTypeColumn() {
		super(3916, Language.getString("Hedge_type"), (Object[]) HedgingTypeEnum.values());
	}

	@Override
	public Object getValue(LayoutRow row) {
		return row.getHost().hedgingType();
	}

	@Override
	public boolean isEditable(jtable.basic.TableConfig config, LayoutRow row) {
		return row.getHost().allowsEditing();
	}
}
