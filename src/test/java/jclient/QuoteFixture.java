package jclient;

import static jclient.ProgramFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import jtable.jtsrow.RowView;

/**
 * Works the quote page as a person would: types contracts into it and picks its menu items.
 */
public class QuoteFixture {

	public static RowView table() {
		return find(RowView.class, "rows");
	}

	/** Types a contract into the empty last row, and waits for its row. */
	public static void typeContract(String text) throws Exception {
		int rows = onEdt(() -> table().getRowCount());
		onEdt(() -> {
			RowView table = table();
			table.changeSelection(rows - 1, 0, false, false);
			table.editCellAt(rows - 1, 0);
			((JTextField) table.getEditorComponent()).setText(text);
			return table.getCellEditor().stopCellEditing();
		});
		waitFor(() -> table().getRowCount() == rows + 1, "the row of " + text);
	}

	public static String cell(int row, int column) throws Exception {
		return onEdt(() -> {
			RowView table = table();
			return ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
		});
	}

	/** Picks an item of the main window's menus. */
	public static void menu(String name) throws Exception {
		onEdt(() -> {
			for (Component menu : AppContext.getInstance().getMainFrame().getJMenuBar().getComponents()) {
				for (Component item : ((JMenu) menu).getMenuComponents()) {
					if (name.equals(item.getName())) {
						((JMenuItem) item).doClick();
					}
				}
			}
			return null;
		});
	}

	/** The showing components of a type, in every window. */
	public static <T extends Component> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			collect(w, type, found);
		}
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c) && c.isShowing()) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/** Logs out, closes the windows and forgets the program, as at its end. */
	public static void stopProgram() throws Exception {
		ConnectionHandler h = AppContext.getInstance().getConnectionHandler();
		h.close();
		h.getConnection().disconnect(obtator.jconnection.DisconnectReason.DISCONNECT_BY_DESIGN);
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}
}
