package jcolumn;

import jclient.LayoutRow;

import ji18n.Language;

import trader.permticket.flowline.ArrowOrderColumn;

/**
 * The cell that opens the additional parameters of the order.
 */
public class AdditionalParametersColumn extends ArrowOrderColumn {
	private int parameterWidth;

	public AdditionalParametersColumn() {
		super(3900, Language.getString("Parameters"));
	}

	public void setParameterWidth(int width) {
		parameterWidth = width;
	}

	public int getParameterWidth() {
		return parameterWidth;
	}

	@Override
	public Object getValue(LayoutRow row) {
		return "...";
	}

	/** The parameters do not list their own cell. */
	@Override
	public boolean isEnabledFor(jtable.basic.TableView view, LayoutRow row) {
		return false;
	}

	@Override
	public boolean isEditable(jtable.basic.TableConfig config, LayoutRow row) {
		return true;
	}
}
