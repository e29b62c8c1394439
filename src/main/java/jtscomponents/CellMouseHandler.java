package jtscomponents;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Handles a click on a name cell: a double click starts editing the value beside it.
 */
public class CellMouseHandler {
	public static void handle(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if (e.getClickCount() == 2)
			table.editCellAt(table.rowAtPoint(e.getPoint()), 1);
	}
}
