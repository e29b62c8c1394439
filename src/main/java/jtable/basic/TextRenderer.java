package jtable.basic;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell's text.
 */
public class TextRenderer extends JLabel implements TableCellRenderer {
	public TextRenderer() {
		setOpaque(true);
	}

	public void setOpaqueLocal(boolean opaque) {
		setOpaque(opaque);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		setForeground(table.getForeground());
		setBackground(selected ? table.getSelectionBackground() : table.getBackground());
		setOpaque(true);
		return this;
	}
}
