package jtable.basic;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A panel that renders cells; subclasses fill it for each cell.
 */
public class RendererPanel extends JPanel implements TableCellRenderer {
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
		return this;
	}
}
