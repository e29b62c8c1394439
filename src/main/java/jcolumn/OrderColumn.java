package jcolumn;

import java.awt.Color;

import javax.swing.Icon;

import jclient.LayoutRow;

import jtable.basic.TableConfig;
import jtable.basic.TableView;

/**
 * A column of an order table: it reads its value from the row's order, and may edit it.
 */
public class OrderColumn extends Column {

	/** Whether the additional parameters of an order show a column. */
	public enum AdditionalParameterType {
		INCLUDE, INCLUDE_IF_NOT_NULL
	}

	private final Object[] choices;

	public OrderColumn(int id, String name, Object... choices) {
		super(id, name);
		this.choices = choices.length > 0 ? choices : null;
	}

	public Object getValue(LayoutRow row) {
		return null;
	}

	public void setValue(TableConfig config, LayoutRow row, Object value) {
	}

	public boolean isEditable(TableConfig config, LayoutRow row) {
		return false;
	}

	/** The values an editor offers, or null for free text. */
	public Object[] getChoices() {
		return choices;
	}

	public String getLabel(LayoutRow row) {
		return getName();
	}

	public String getHeaderText(LayoutRow row) {
		return getLabel(row);
	}

	public String getTagString(LayoutRow row) {
		return String.valueOf(getTag());
	}

	public String getTooltip(LayoutRow row) {
		return null;
	}

	public Icon getIcon(LayoutRow row) {
		return null;
	}

	/** The text colour of the column's cells. */
	public Color getColors() {
		return Color.BLACK;
	}

	public AdditionalParameterType getAdditionalParameterType(LayoutRow row) {
		return AdditionalParameterType.INCLUDE;
	}

	public boolean isEnabledFor(TableView view, LayoutRow row) {
		return true;
	}
}
