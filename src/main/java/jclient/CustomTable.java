package jclient;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * The table of a page: while its option is on, a line is drawn over the header rows.
 */
public class CustomTable extends JTable {
	private boolean overlines = true;

	public CustomTable(CustomTableRow rows) {
		super(rows);
	}

	void setOptionEnabled(boolean enabled) {
		overlines = enabled;
		repaint();
	}

	boolean isOptionEnabled() {
		return overlines;
	}

	/** Shows the rows again with their latest data. */
	void refreshRows() {
		((CustomTableRow) getModel()).fireTableDataChanged();
	}

	void processOverlineChange(RowContext row) {
		if (row.overlineChanged) {
			row.overlineChanged = false;
			repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		CustomTableRow rows = (CustomTableRow) getModel();
		for (int i = 0; overlines && i < rows.getRowCount(); i++) {
			if (rows.getRow(i).hasOverline()) {
				Rectangle r = getCellRect(i, 0, true);
				g.setColor(getForeground());
				g.fillRect(0, r.y, getWidth(), 2);
			}
		}
	}
}
