/*
 * Renders table cells as text and makes the component opaque again on every cell, so a
 * setOpaqueLocal(false) made between renders lasts only until the next cell is drawn.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The renderer of a text cell.
 */
public class TextRenderer extends DefaultTableCellRenderer {

	/**
	 * One instance shared by whoever uses it, which is why opacity is reset per cell.
	 */
	public static final TableCellRenderer DEFAULT = new TextRenderer();

	public TextRenderer() {
	}

	public void setOpaqueLocal(boolean opaque) {
		setOpaque(opaque);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
		setOpaque(true);
		return super.getTableCellRendererComponent(table, value, selected, focus, row, column);
	}
}
