/*
 * Opens the scanner sidecar once from the program's menu in a logged-in session with a StubServer,
 * then checks it as a user works it: template edits that run scans whose rows follow the server,
 * results after a background login, gradient dials and their legend, sorting from the header menu,
 * the editors' lists and parts, saved templates and the chart. All tests share the static table,
 * view and server set in open, so whatever state one test leaves, such as filters, sorts or the
 * chosen instrument, is what the next one finds.
 */
package scanner.sidecar;

import static jclient.ProgramFixture.click;
import static jclient.ProgramFixture.find;
import static jclient.ProgramFixture.onEdt;
import static jclient.ProgramFixture.restart;
import static jclient.ProgramFixture.startLoggedIn;
import static jclient.ProgramFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.chart.insidechart.InsideChartPanel;

import scanner.ScanRow;
import scanner.ScannerListItem;
import scanner.sidecar.gradient.GradientIndicator;

/** The scanner sidecar as the program opens it from the Quotes menu, with the stand-in server. */
public class ScannerSidecarTest {

	/**
	 * Set once in open; the server is replaced only by restart.
	 */
	static SidecarScannerTable table;
	static SidecarView view;
	static stubs.StubServer server;

	@BeforeClass
	public static void open() throws Exception {
		server = startLoggedIn("demo", "demo");
		onEdt(() -> {
			// Menu 1 of the menu bar is searched for the item named scanner.
			javax.swing.JMenu quotes = jclient.AppContext.getInstance().getMainFrame().getJMenuBar().getMenu(1);
			for (Component c : quotes.getMenuComponents()) if ("scanner".equals(c.getName())) ((AbstractButton) c).doClick();
			return null;
		});
		waitFor(() -> find(SidecarScannerTable.class, "scanResults") != null, "scanner sidecar");
		table = find(SidecarScannerTable.class, "scanResults");
		view = (SidecarView) javax.swing.SwingUtilities.getAncestorOfClass(SidecarView.class, table);
		// Tests start only after the first scan has returned rows.
		waitFor(() -> table.getRowCount() > 0, "scan results");
	}

	static List<ScanRow> rows() throws Exception {
		// The rows are copied on the event thread, so callers read a fixed list while the model
		// keeps updating.
		return onEdt(() -> new ArrayList<>(((ScanResultModel) table.getModel()).getRows()));
	}

	/**
	 * Unlike find, collects every component of the type, showing or not, depth first from c, into
	 * the list passed in, which it also returns.
	 */
	static <T extends Component> List<T> all(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) found.add(type.cast(c));
		if (c instanceof Container) for (Component child : ((Container) c).getComponents()) all(child, type, found);
		return found;
	}

	static void enter(String field, String text) throws Exception {
		onEdt(() -> {
			JTextField f = find(JTextField.class, field);
			f.setText(text);
			// postActionEvent fires the field's action listeners as pressing Enter would.
			f.postActionEvent();
			return null;
		});
	}

	@Test
	public void templateEditedRunsTheScanAndTheResultsFollowTheServer() throws Exception {
		// the first instrument (stocks), all locations, top % gainers: sorted by change, descending
		List<ScanRow> rows = rows();
		// Column 7 must not rise from one row to the next.
		for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).get(7) >= rows.get(i).get(7));
		ScanRow first = rows.get(0);
		// Rows are compared by identity: a new first row object means the server sent fresh
		// results.
		waitFor(() -> rows().get(0) != first, "an update from the server");
		enter("priceAbove", "200");
		click("scan");
		// Every row must have column 6 above 200, and the list must not be empty, so that no rows
		// cannot meet the check.
		waitFor(() -> rows().stream().allMatch(r -> r.get(6) > 200) && !rows().isEmpty(), "price filter");
		click("NASDAQ");
		click("scan");
		// With location NASDAQ only MSFT may be left.
		waitFor(() -> rows().size() == 1 && rows().get(0).getSymbol().equals("MSFT"), "location NASDAQ");
		onEdt(() -> {
			JComboBox<?> instruments = find(JComboBox.class, "instrument");
			instruments.setSelectedIndex(1);
			return null;
		});
		// The price filter is cleared before the futures scan.
		enter("priceAbove", "");
		click("scan");
		// Instrument 1 must give two rows, both IBM.
		waitFor(() -> rows().size() == 2 && rows().stream().allMatch(r -> r.getSymbol().equals("IBM")), "futures");
		onEdt(() -> {
			find(JComboBox.class, "instrument").setSelectedIndex(0);
			return null;
		});
		click("scan");
		// Back at instrument 0 the scan must give six rows.
		waitFor(() -> rows().size() == 6, "all stocks again");
	}

	@Test
	public void runningScanIsAskedForAgainAfterABackgroundLogin() throws Exception {
		// The server is restarted on its port with the same data; restart returns once the program
		// has logged in again in the background.
		server = restart(server, java.nio.file.Paths.get("stubs"));
		ScanRow first = rows().get(0);
		// A new first row object shows the scan was asked for again in the new session.
		waitFor(() -> rows().get(0) != first, "an update from the new server session");
	}

	@Test
	public void gradientColumnShowsDialsHeaderAndLegend() throws Exception {
		// one dial per metric column in each row and in the header; hovering a dial shows its legend
		onEdt(() -> {
			// The dials sit in the last column, three per cell, matching three components in that
			// column's header.
			int col = table.getColumnCount() - 1;
			JPanel cell = (JPanel) table.prepareRenderer(table.getCellRenderer(0, col), 0, col);
			assertEquals(3, all(cell, GradientIndicator.class, new ArrayList<>()).size());
			Component header = table.getColumnModel().getColumn(col).getHeaderRenderer().getTableCellRendererComponent(table, null, false, false, -1, col);
			assertEquals(3, ((Container) header).getComponentCount());
			Rectangle r = table.getCellRect(0, col, true);
			// A tooltip request 3 pixels inside the first cell serves as the hover; the legend
			// label starting with "Last = " is then awaited in any window.
			table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 3, r.y + 3, 0, false));
			return null;
		});
		// The inner onEdt runs directly, since waitFor's check already runs on the event thread.
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows())
				for (JLabel l : all(w, JLabel.class, new ArrayList<>()))
					if (l.isShowing() && l.getText() != null && l.getText().startsWith("Last = ")) return true;
			return false;
		}), "legend");
	}

	@Test
	public void sortByColumnSortsTheScanAgain() throws Exception {
		// Sort by Last, ascending, from the header's menu
		onEdt(() -> {
			SortMenu menu = table.sortMenu;
			// For column 1 the menu must read Sort by Last and be visible; its first item sorts
			// ascending.
			menu.updateFor(view, table, table.columnAt(1));
			assertEquals("Sort by Last", menu.getText());
			assertTrue(menu.isVisible());
			((AbstractButton) menu.getMenuComponent(0)).doClick();
			return null;
		});
		waitFor(() -> {
			List<ScanRow> rows = rows();
			// Column 6 must not fall from row to row, and more than one row is needed for the
			// order to be checked.
			for (int i = 1; i < rows.size(); i++) if (rows.get(i - 1).get(6) > rows.get(i).get(6)) return false;
			return rows.size() > 1;
		}, "sorted by Last ascending");
		onEdt(() -> {
			SortMenu menu = table.sortMenu;
			// For column 3 the menu must be hidden.
			menu.updateFor(view, table, table.columnAt(3));
			assertTrue(!menu.isVisible());
			return null;
		});
	}

	@Test
	public void parametersArePostProcessedIntoTheEditorsLists() throws Exception {
		// an instrument without a name shows its code; a location without a code its label
		onEdt(() -> {
			JComboBox<?> instruments = find(JComboBox.class, "instrument");
			// Instrument 1 has no name and shows its code FUT; the location ALL has a button;
			// column 1 has two sorts.
			assertEquals("FUT", ((ScannerListItem) instruments.getItemAt(1)).getDisplayName());
			assertTrue(find(AbstractButton.class, "ALL") != null);
			assertEquals(2, jclient.AppContext.getInstance().getScannerManager().getAvailableSorts(null, table.columnAt(1)).size());
			return null;
		});
	}

	@Test
	public void savedTemplateIsConfirmedAndAppliedToTheSidecar() throws Exception {
		// saving asks first, telling the title and the number of results; the saved one applies
		onEdt(() -> {
			JTextField name = find(JTextField.class, "templateName");
			name.setText("Gainers");
			// The last focus listener is called directly with a null event to store the name
			// without moving focus.
			name.getFocusListeners()[name.getFocusListeners().length - 1].focusLost(null);
			return null;
		});
		click("saveTemplate");
		waitFor(() -> find(AbstractButton.class, "messageOK") != null, "info dialog");
		// The dialog's labels are searched for the template title in bold.
		assertTrue(onEdt(() -> all(find(AbstractButton.class, "messageOK").getRootPane(), JLabel.class, new ArrayList<>()).stream()
				.anyMatch(l -> String.valueOf(l.getText()).contains("<b>Gainers</b>"))));
		click("messageOK");
		onEdt(() -> {
			// Instrument 2 under the name Options is scanned, leaving only IBM or AAPL rows,
			// before the saved template is picked back.
			find(JComboBox.class, "instrument").setSelectedIndex(2);
			setTemplateNameToOptions();
			return null;
		});
		click("scan");
		waitFor(() -> rows().stream().allMatch(r -> r.getSymbol().equals("IBM") || r.getSymbol().equals("AAPL")), "options");
		click("templates");
		waitFor(() -> find(AbstractButton.class, "template Gainers") != null, "templates menu");
		click("template Gainers");
		waitFor(() -> rows().size() == 6, "the template's stocks");
		assertEquals("Stocks", onEdt(() -> find(JComboBox.class, "instrument").getSelectedItem().toString()));
	}

	private static void setTemplateNameToOptions() {
		// Sets only the text; no focus listener runs.
		find(JTextField.class, "templateName").setText("Options");
	}

	@Test
	public void chartIsLevelWithTheResultRows() throws Exception {
		// a bar per row beside the table
		click("chart");
		waitFor(() -> find(InsideChartPanel.class, "scanChart") != null, "chart");
		// The chart must have one category per result row.
		assertEquals(table.getRowCount(), (int) onEdt(() -> find(InsideChartPanel.class, "scanChart").getChart().getCategoryPlot().getDataset().getColumnCount()));
		// A second click on chart turns it off again.
		click("chart");
	}

	@Test
	public void editorPiecesAreCreatedByTheirOwnersAndDoTheirPart() throws Exception {
		onEdt(() -> {
			AbstractButton all = find(AbstractButton.class, "ALL");
			// UI delegates are checked by simple class name only.
			assertEquals("SelectionButtonUI", all.getUI().getClass().getSimpleName());
			assertEquals("SidecarComboUI", find(JComboBox.class, "scanType").getUI().getClass().getSimpleName());
			JTextField above = find(JTextField.class, "changeAbove");
			JPanel editor = (JPanel) above.getParent();
			assertEquals("FilterEditPanelUI", editor.getUI().getClass().getSimpleName());
			// Only the listener named FocusGainListener is called, with a null event; the editor
			// must then be opaque.
			for (java.awt.event.FocusListener l : above.getFocusListeners()) if (l.getClass().getSimpleName().equals("FocusGainListener")) l.focusGained(null);
			assertTrue(editor.isOpaque());
			JSlider histogram = find(JSlider.class, "histogram");
			histogram.setValueIsAdjusting(true);
			// With the slider adjusting, 75 must set both the changeAbove field and the template
			// filter to 0.5.
			histogram.setValue(75);
			assertEquals("0.5", above.getText());
			assertEquals("0.5", view.getTemplate().getFilter().get("changeAbove"));
			JTextField title = find(JTextField.class, "title6");
			assertEquals("ColumnTitleFormatter", title.getDocument().getClass().getSimpleName());
			// typed a key at a time: blanks stay, a tab becomes one, at most 12 characters
			title.setText("");
			// The text has 13 characters, so the last kept is the s of close, giving "Last to
			// clos".
			for (char c : "Last to\tclose".toCharArray())
				title.getDocument().insertString(title.getDocument().getLength(), String.valueOf(c), null);
			// Enter on the field must set the header of table column 1.
			title.postActionEvent();
			assertEquals("Last to clos", table.getColumnModel().getColumn(1).getHeaderValue());
			JLabel name = (JLabel) title.getParent().getComponent(0);
			assertEquals("NameLabelUI", name.getUI().getClass().getSimpleName());
			// its text is painted as enabled text, in the label's own colour
			BufferedImage image = new BufferedImage(name.getWidth(), name.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Some pixel must have exactly the foreground colour, which shows the text is drawn in
			// it.
			name.paint(image.getGraphics());
			assertTrue(java.util.stream.IntStream.range(0, image.getWidth() * image.getHeight())
					.anyMatch(i -> image.getRGB(i % image.getWidth(), i / image.getWidth()) == name.getForeground().getRGB()));
			// The scan button's first action listener must be an ActionForwarder.
			assertEquals("ActionForwarder", find(AbstractButton.class, "scan").getActionListeners()[0].getClass().getSimpleName());
			// Clicking Filters hides the filter editors; the second click shows them again.
			find(AbstractButton.class, "Filters").doClick();
			assertTrue(!above.isShowing());
			find(AbstractButton.class, "Filters").doClick();
			return null;
		});
	}
}
