/*
 * Renders a table cell as one reusable panel that holds the value's text, a 5-pixel gap and an
 * info icon. Each call rewrites the label from the row's ColumnCell: the text colour follows
 * whether the cell is editable. The icon shows only when the cell's column yields a tooltip, and
 * that tooltip is also set on the panel.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import jclient.LayoutRow;

import jcolumn.ColumnStyles;
import jcolumn.OrderColumn;

import jtable.basic.RendererPanel;

import jtscomponents.InfoIcon;

import obtator.ji18n.LocaleSettings;

class ValueCellRenderer extends RendererPanel {
	private final JLabel label = new JLabel();
	private InfoIcon statusBox;
	private LayoutRow context;

	public ValueCellRenderer(LayoutRow context) {
		this.context = context;
		this.initLayout();
	}

	/**
	 * Renders the value as a label with an optional status icon.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean cellHasFocus, int row, int column) {
		Object result = value;
		// A value that is already a Component is returned as it is, with no model lookup.
		if (value instanceof Component) {
		} else {
			// The table model must be an OrderTableModel.
			ColumnCell cell = ((OrderTableModel) table
					.getModel()).getRow(row);
			JPanel panel = this;
			result = panel;
			JLabel valueLabel = this.label;
			Object text;
			if (value == null) {
				text = null;
			} else {
				text = value.toString();
			}
			// A null value clears the label text.
			valueLabel.setText((String) text);
			this.label.setForeground(cell.isEditable() ? ModelTable.EDITABLE_FOREGROUND
					: ModelTable.READ_ONLY_FOREGROUND);
			String tooltip = this.buildTooltip(cell);
			// The icon shows only when a tooltip exists, so a cell with no column gets neither
			// icon nor tooltip.
			this.statusBox.setVisible(tooltip != null);
			panel.setToolTipText(tooltip);
			// Lays the panel out again so its children fit the text that was just set.
			panel.invalidate();
			panel.validate();
		}
		return (Component) result;
	}

	/**
	 * Returns the tooltip of the cell's column, or null if there is no column.
	 */
	private String buildTooltip(ColumnCell cell) {
		OrderColumn column = cell.getColumn();
		if (column == null) {
			return null;
		}
		return column.getTooltip(this.context);
	}

	/**
	 * Initializes the rendering panel.
	 */
	private void initLayout() {
		JPanel panel = this;
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(this.label);
		panel.add(Box.createHorizontalStrut(5));
		this.statusBox = InfoIcon.create("");
		panel.add(this.statusBox);

		Font font = LocaleSettings
				.needsLocalFont() ? ColumnStyles.LOCAL_FONT : ColumnStyles.DEFAULT_FONT;
		this.label.setFont(font);
	}

}
