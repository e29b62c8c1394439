package jtable.basic;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The renderer of a text cell.
 */
public class TextRenderer extends DefaultTableCellRenderer {

	public static final TableCellRenderer DEFAULT = new TextRenderer();

	protected TextRenderer() {
	}
}
