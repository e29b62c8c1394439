package trader.common.order;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.basic.BasicTableModel;

/**
 * The table of the orders page; the editor popups of its rows register with it and close with it.
 */
public class OrderTable extends JTable implements BasicTableModel {
	private final List<Window> popups = new ArrayList<>();

	public OrderTable(TableModel model) {
		super(model);
		setName("orderTable");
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
		for (Window popup : new ArrayList<>(popups))
			popup.dispose();
		super.removeNotify();
	}
}
