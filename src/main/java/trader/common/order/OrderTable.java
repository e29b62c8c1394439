package trader.common.order;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.basic.BasicTableModel;

/**
 * The table of the orders page; the editor popups of its rows register with it and close when it is
 * hidden or taken away.
 */
public class OrderTable extends JTable implements BasicTableModel {
	private final List<Window> popups = new ArrayList<>();

	public OrderTable(TableModel model) {
		super(model);
		setName("orderTable");
		// a page that another tab hides closes its editors, as a table taken away does
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && !isShowing())
				closePopups();
		});
	}

	@Override
	public void registerPopup(Window popup) {
		popups.add(popup);
	}

	@Override
	public void unregisterPopup(Window popup) {
		popups.remove(popup);
	}

	@Override
	public void removeNotify() {
		closePopups();
		super.removeNotify();
	}

	private void closePopups() {
		for (Window popup : new ArrayList<>(popups))
			popup.dispose();
	}
}
