/*
 * Makes a click on a table's header re-sort the table. install adds a mouse listener to the header
 * and returns a Disposable that removes that same listener.
 */
package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import obtator.trader.common.Disposable;

/**
 * Sorts a table by the column of a click on its header.
 */
public class SortSupport {

	public static <T extends JTable & Sortable> Disposable install(T table) {
		JTableHeader header = table.getTableHeader();
		MouseAdapter click = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int column = header.columnAtPoint(e.getPoint());
				// columnAtPoint gives -1 off any column, and such clicks are skipped. sortBy must
				// run before sort so the table sorts by the new state.
				if (column >= 0) {
					SortableModel model = (SortableModel) table.getModel();
					model.getSorter().sortBy(model.getColumn(column));
					table.sort();
				}
			}
		};
		header.addMouseListener(click);
		return () -> header.removeMouseListener(click);
	}
}
