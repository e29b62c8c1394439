/*
 * Checks parts of the logged-in program through its windows: the font dialog and its reset, the
 * positions page as snapshot and as stream, the histogram window with its fundamentals and
 * contract combo, the prompt that follows a transmitted order, and the dump of chosen categories.
 * Tests select the tab they need first, because components are found only while showing.
 */
package jclient;

import static jclient.ImportTest.message;
import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import jfix.FixOrder;


/** Fonts, positions, the histogram and the listeners and tasks of their owners. */
public class ProgramPartsTest extends LoggedInTest {


	@Test
	public void fontIsChosenAndReset() throws Exception {
		// Tab 0 holds the quote table that table() looks up.
		onEdt(() -> {
			find(JTabbedPane.class, "tabs").setSelectedIndex(0);
			return null;
		});
		FontManager fonts = AppContext.getInstance().getFontManager();
		assertTrue(fonts.isDefaultFont());
		menu("font");
		waitFor(() -> find(JSpinner.class, "fontSize") != null, "font dialog");
		onEdt(() -> {
			find(JSpinner.class, "fontSize").setValue(20);
			find(AbstractButton.class, "fontOk").doClick();
			return null;
		});
		// A row height over 24 shows that the rows grew with the font, not only the font itself.
		waitFor(() -> table().getFont().getSize() == 20 && table().getRowHeight() > 24, "the table in the new font");
		assertEquals(20, AppContext.getInstance().getSettings().getFontSize());
		menu("font");
		click("fontReset");
		// 13 is the size the reset is expected to bring the table back to.
		waitFor(() -> table().getFont().getSize() == 13 && fonts.isDefaultFont(), "the default font");
	}

	@Test
	public void positionsAsSnapshotAndStream() throws Exception {
		onEdt(() -> {
			find(JTabbedPane.class, "tabs").setSelectedIndex(2);
			return null;
		});
		waitFor(() -> find(JTable.class, "snapshot").getRowCount() == 3, "the positions loaded at login");
		assertEquals("IBM Dec 2030 150 call", onEdt(() -> find(JTable.class, "snapshot").getValueAt(2, 0)));
		assertTrue(text("marketValue").startsWith("Market value "));
		click("streaming");
		DefaultTableModel stream = onEdt(() -> (DefaultTableModel) find(JTable.class, "stream").getModel());
		// Once streaming, the snapshot table is no longer showing, so find gives null.
		assertNull(find(JTable.class, "snapshot"));
		// The stream model is emptied twice and refilled each time, which shows updates keep
		// arriving rather than a single fill.
		for (int i = 0; i < 2; i++) {
			onEdt(() -> {
				stream.setRowCount(0);
				return null;
			});
			waitFor(() -> stream.getRowCount() == 3, "an update of the stream");
		}
		click("streaming");
		onEdt(() -> {
			stream.setRowCount(0);
			return null;
		});
		// With streaming stopped, a cleared model still empty 2.5 s later shows that no further
		// updates came.
		Thread.sleep(2500);
		assertEquals(0, stream.getRowCount());
		assertNotNull(find(JTable.class, "snapshot"));
	}

	@Test
	public void histogramOfThePricesServed() throws Exception {
		onEdt(() -> {
			find(JTabbedPane.class, "tabs").setSelectedIndex(0);
			return null;
		});
		File option = File.createTempFile("option", ".csv");
		option.deleteOnExit();
		// A one-line CSV holding an IBM option, for the import below.
		Files.write(option.toPath(), "DES,IBM,OPT,SMART,acct,20301220,P,100,CBOE".getBytes());
		ImportTest.importFile(option.getPath(), null);
		// row is the row count right after the import; the option is expected at row - 1 and the
		// typed IBM at row.
		int row = onEdt(() -> table().getRowCount());
		waitFor(() -> row > 0 && cell(row - 1, 0).startsWith("IBM 20301220"), "the option above the stock");
		typeContract("IBM");
		typeContract("MSFT");
		waitFor(() -> !cell(row, 3).isEmpty(), "IBM's quotes");
		onEdt(() -> {
			table().changeSelection(row, 0, false, false);
			return null;
		});
		// The fundamentals item toggles: picked here it shows them, picked again below it hides
		// them.
		menu("fundamentalsMenu");
		menu("histogramMenu");
		JTable buckets = onEdt(() -> find(JTable.class, "buckets"));
		// A status starting with the symbol and a colon marks the histogram of that contract as
		// loaded.
		waitFor(() -> buckets.getRowCount() > 0 && text("status").startsWith("IBM: "), "the histogram");
		assertTrue(find(JLabel.class, "fundamentals").getText().startsWith("International Business Machines"));
		menu("fundamentalsMenu");
		waitFor(() -> find(JLabel.class, "fundamentals") == null, "fundamentals hidden");
		click("histogramRefresh");
		// After the refresh the status must again name IBM.
		waitFor(() -> !text("status").isBlank(), "the histogram asked again");
		assertTrue(text("status"), text("status").startsWith("IBM: "));

		ComboBoxOwner combo = find(ComboBoxOwner.class, "contracts");
		onEdt(() -> {
			combo.getEditor().setItem("MSFT");
			combo.showPopup();
			// While the popup is open the editor is read-only, and cancelling the popup puts back
			// the selected contract's text.
			assertFalse(((javax.swing.JTextField) combo.getEditor().getEditorComponent()).isEditable());
			combo.firePopupMenuCanceled();
			assertEquals("IBM", combo.getEditor().getItem());
			combo.hidePopup();
			return null;
		});
		waitFor(() -> !combo.isLightWeightPopupEnabled(), "a heavyweight popup");
		onEdt(() -> {
			// The item is given in lower case, yet the histogram must switch to MSFT.
			combo.setSelectedItem("msft");
			return null;
		});
		waitFor(() -> text("status").startsWith("MSFT: "), "the histogram of MSFT");

		JFrame window = (JFrame) javax.swing.SwingUtilities.getWindowAncestor(buckets);
		onEdt(() -> {
			window.setSize(900, 400);
			window.validate();
			return null;
		});
		// At 900 pixels wide the divider must sit within 20 pixels of 450, half the width.
		waitFor(() -> Math.abs(find(JSplitPane.class, "split").getDividerLocation() - 450) < 20, "the divider half way");
		onEdt(() -> {
			window.dispose();
			return null;
		});
	}

	@Test
	public void rejectedOrderMessageShownOrWithdrawn() throws Exception {
		// The transmit is tried twice, answered once with OK and once with Cancel, each time with
		// a newly built DialogHost.
		for (int option : new int[] { JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION }) {
			DialogHost order = new DialogHost("1BM", FixOrder.BUY);
			order.setContract("STK", "SMART", "USD", 1);
			order.setQuantity(10);
			onEdt(() -> {
				// The order gets a row in the table under key (1, 0) before it is transmitted.
				AppContext.getInstance().getTableManager().findTableRow(new RowKey(1, 0)).add(new LayoutRow(1, order, null));
				AppContext.getInstance().getOrderServices().transmit(order);
				return null;
			});
			waitFor(() -> find(JDialog.class, "messagePrompt") != null, "the question");
			onEdt(() -> {
				// Setting the option pane's value answers it as a button press would; dispose then
				// closes the prompt.
				JDialog prompt = find(JDialog.class, "messagePrompt");
				((JOptionPane) prompt.getContentPane().getComponent(0)).setValue(option);
				prompt.dispose();
				return null;
			});
		}
		// After both answers no dialog named ORDER_REJECTED may be showing.
		assertNull(find(JDialog.class, "ORDER_REJECTED"));
	}

	@Test
	public void dumpWritesTheCategoriesOfTheSettings() throws Exception {
		File file = File.createTempFile("dump", ".txt");
		file.deleteOnExit();
		// The file and the categories are set as properties before the menu item is picked.
		System.setProperty("dump.file", file.getPath());
		System.setProperty("dump.categories", "SETTINGS,ORDERS");
		menu("dump");
		message("message", file.getPath());
		String dump = Files.readString(file.toPath());
		// The dump must start with the settings section and its font line, hold the orders section
		// and leave out a section not listed.
		assertTrue(dump, dump.startsWith("[SETTINGS]\nfont java.awt.Font[family=Dialog") && dump.contains("[ORDERS]") && !dump.contains("[PAGES]"));
	}
}
