/*
 * Shows scan results from a ScanResultModel. On a right-button release over a header column, it
 * lets the sort menu rebuild itself for that column. The popup is shown at the click only if the
 * menu made itself visible.
 */
package scanner.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jtable.layout.LayoutTable;

/**
 * The scan results; a right click on a header offers to sort the scan by its column.
 */
public class SidecarScannerTable extends LayoutTable {

	final SortMenu sortMenu;

	SidecarScannerTable(SidecarView view, ScanResultModel model) {
		super(model);
		setName("scanResults");
		sortMenu = new SortMenu();
		sortMenu.setName("sortMenu");
		JPopupMenu popup = new JPopupMenu();
		popup.add(sortMenu);
		getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				int col = getTableHeader().columnAtPoint(e.getPoint());
				// columnAtPoint returns -1 outside any column, which this check skips.
				if (SwingUtilities.isRightMouseButton(e) && col >= 0) {
					sortMenu.updateFor(view, SidecarScannerTable.this, columnAt(col));
					if (sortMenu.isVisible()) {
						popup.show(getTableHeader(), e.getX(), e.getY());
					}
				}
			}
		});
	}
}
