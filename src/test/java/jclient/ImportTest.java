/*
 * Drives the contract import on the demo session that LoggedInTest keeps open for the whole class,
 * so every test works on the pages left by the ones before it. importFile fills the import dialog
 * and confirms it, and returns without waiting for the import. message waits for a result dialog
 * whose text matches and then disposes it. rows flattens a page into one string so a whole page
 * can be compared in one assertion. The rebalance test uses the portfolio window's file field and
 * import button instead of the import dialog.
 */
package jclient;

import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


/** The import of contracts into pages with its line kinds and errors, and the rebalance import. */
public class ImportTest extends LoggedInTest {

	/**
	 * Each test gets a new folder, and the rule deletes the files written by file once the test
	 * ends.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();


	/**
	 * Writes the lines to a new file in the temporary folder, one per line and in order, and
	 * returns the path for the dialog's file field.
	 */
	private String file(String... lines) throws Exception {
		File f = dir.newFile();
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	/**
	 * With newPage null the new-page box is cleared and the lines go into the selected page;
	 * otherwise the name goes into pageName. The click runs on the EDT right after the fields are
	 * set.
	 */
	static void importFile(String file, String newPage) throws Exception {
		menu("importContracts");
		waitFor(() -> find(JTextComponent.class, "importFile") != null, "import dialog");
		onEdt(() -> {
			find(JTextComponent.class, "importFile").setText(file);
			find(AbstractButton.class, "newPage").setSelected(newPage != null);
			find(JTextComponent.class, "pageName").setText(newPage);
			find(AbstractButton.class, "importOk").doClick();
			return null;
		});
	}

	/** Waits for the message of the program that holds the text, and closes it. */
	static void message(String name, String text) throws Exception {
		waitFor(() -> {
			java.awt.Container c = find(JDialog.class, name).getContentPane();
			// The option pane is either the dialog's content pane itself or its first child, and
			// both layouts are accepted. The match is by substring, so an exception name is enough
			// to find a longer message.
			return String.valueOf(((JOptionPane) (c instanceof JOptionPane ? c : c.getComponent(0))).getMessage()).contains(text);
		}, text);
		onEdt(() -> {
			find(JDialog.class, name).dispose();
			return null;
		});
	}

	/** The rows of a page, a header marked with ^. */
	private static String rows(CustomTableRow page) throws Exception {
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < page.getRowCount(); i++) {
				// Each row's text is followed by ^| when the row draws an overline and by |
				// otherwise, so a header Stocks followed by the row IBM NYSE gives Stocks^|IBM
				// NYSE|.
				sb.append(page.getRow(i)).append(page.getRow(i).hasOverline() ? "^|" : "|");
			}
			return sb.toString();
		});
	}

	private static JTabbedPane tabs() {
		return find(JTabbedPane.class, "tabs");
	}

	@Test
	public void everyLineKindGoesIntoTheSelectedPage() throws Exception {
		CustomTableRow page = AppContext.getInstance().getMainFrame().getQuotePage().getRows();
		// FOO,1 is reported as unknown, yet the expected string shows that the other lines still
		// land in file order, with HED and 2=\#Options as the overlined headers and empty rows
		// among them.
		importFile(file("HED,Stocks", "CON,8314,SMART", "SYM,MSFT,SMART", ",,,", "DES,IBM,OPT,SMART,P,20301220,C", "1=AAPL",
				"2=\\#Options", "3=\\#", "#note", "BLANK", "COLUMN,Bid", "FOO,1"), null);
		message("message", "Unknown import line: FOO,1");
		waitFor(() -> rows(page).equals("Stocks^|IBM NYSE|MSFT NASDAQ||IBM 20301220 150 C|AAPL NASDAQ|Options^||||"), "the rows");
		assertEquals("Bid", onEdt(() -> table().getColumnName(3)));
		menu("headerLines");
		assertFalse(onEdt(() -> ((CustomTable) table()).isOptionEnabled()));
	}

	@Test
	public void newPagesFromTheDialogAndFromPageLines() throws Exception {
		// The lines before PAGE,Second go to the page named in the dialog, and the PAGE line opens
		// Second. Second takes the rest of the lines and ends up selected.
		importFile(file("SYM,INTC,SMART", "PAGE,Second", "SYM,BP,SMART,LSE"), "Imported");
		waitFor(() -> tabs().indexOfTab("Second") >= 0 && tabs().getTitleAt(tabs().getSelectedIndex()).equals("Second")
				&& AppContext.getInstance().getSelectedRow().getRowCount() == 2, "the page Second, selected");
		assertEquals("BP LSE||", rows(AppContext.getInstance().getSelectedRow()));
		CustomTableRow imported = ((QuotePage) tabs().getComponentAt(tabs().indexOfTab("Imported"))).getTableRow();
		assertEquals("INTC NASDAQ||", rows(imported));
		click("closePage");
		waitFor(() -> tabs().indexOfTab("Second") < 0, "Second closed");
		// Once the first tab is selected, no closePage button is found.
		onEdt(() -> {
			tabs().setSelectedIndex(0);
			return null;
		});
		assertNull(find(AbstractButton.class, "closePage"));
	}

	@Test
	public void badLinesAreReportedAndImportNothing() throws Exception {
		CustomTableRow page = AppContext.getInstance().getMainFrame().getQuotePage().getRows();
		int rows = onEdt(page::getRowCount);
		// The three files fail in three different ways. The row count is read before the imports
		// and checked after them, which shows that even the valid INTC line of the first file adds
		// no row.
		importFile(file("SYM,INTC,SMART", "CON,x,SMART"), null);
		message("message", "NumberFormatException");
		importFile(file("SYM,IBM"), null);
		message("message", "NoSuchElementException");
		importFile(file("DES,IBM,OPT,SMART,,20301220,C"), null);
		message("message", "NumberFormatException");
		assertEquals(rows, (int) onEdt(page::getRowCount));
	}

	@Test
	public void rebalanceImportFillsThePortfolioAndAuditsItsWeights() throws Exception {
		menu("rebalance");
		waitFor(() -> find(JTextComponent.class, "rebalanceFile") != null, "portfolio");
		// Only IBM at 60 and MSFT at 30 become rows, as the two rows and the 90 total show. The
		// BOND line and the SYM line with extra fields add nothing.
		String weights = file("DES,IBM,STK,SMART,,,,,,60", "BOND,X", "DES,MSFT,STK,SMART,,,,,NASDAQ,30", "SYM,AAPL,SMART,x,y");
		JTable table = find(JTable.class, "portfolioTable");
		// The cursor is read in the same EDT task as the click, so WAIT_CURSOR shows that the
		// import is still running when the click returns.
		assertEquals(Cursor.WAIT_CURSOR, (int) onEdt(() -> {
			find(JTextComponent.class, "rebalanceFile").setText(weights);
			find(AbstractButton.class, "rebalanceImport").doClick();
			return table.getCursor().getType();
		}));
		waitFor(() -> table.getRowCount() == 2 && table.getCursor().getType() == Cursor.DEFAULT_CURSOR, "the portfolio");
		assertEquals("MSFT", onEdt(() -> table.getValueAt(1, 0)));
		message("errorDialog", "The weights add up to 90%");
		assertEquals(90, onEdt(() -> find(JSpinner.class, "total").getValue()));
		assertEquals("2 contracts imported", text("status"));

		String bad = file("DES,IBM,STK,SMART,,,,,,sixty");
		// For a file whose weight is not a number, the cursor is already back to default when the
		// click returns, and a NumberFormatException message follows.
		assertEquals(Cursor.DEFAULT_CURSOR, (int) onEdt(() -> {
			find(JTextComponent.class, "rebalanceFile").setText(bad);
			find(AbstractButton.class, "rebalanceImport").doClick();
			return table.getCursor().getType();
		}));
		message("message", "NumberFormatException");
	}
}
