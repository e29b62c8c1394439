/*
 * Drives the custom spread dialog in the logged-in program: opening it from the menu, setting
 * formulas, waiting for the OK button to follow resolution, and checking the quote-page row that
 * OK adds. The helpers share the dialog and table fixtures, and the After method disposes every
 * spread dialog and sidecar so each test starts with none open. The tests cover lookup forms and
 * the contract selector, the errors that keep OK disabled, the sidecar editor of an existing row,
 * copying, and dropping rows or text into the formula.
 */
package feature.customspread;

import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.After;
import org.junit.Test;

import ji18n.Language;

import jclient.AppContext;
import jclient.OrderRecord;
import jclient.QuoteRecord;
import jclient.record.KeepAlivePreference;

import jtable.jtsrow.RowView;

import jtscomponents.sidecar.Sidecar;

import jclient.LoggedInTest;

public class SpreadJobsTest extends LoggedInTest {

	/**
	 * A stock leg twice minus an option on the same stock; the first test finds the option as
	 * contract 80001.
	 */
	private static final String COVERED = "\"IBM NYSE\" * 2 - \"IBM NYSE 20301220 150 C\"";

	@After
	public void closeEditors() throws Exception {
		// Windows are disposed on the event thread, where Swing components are meant to be
		// touched.
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof CustomSpreadDialog || w instanceof Sidecar) {
					w.dispose();
				}
			}
			return null;
		});
	}

	static CustomSpreadPanel openDialog() throws Exception {
		menu("newSpread");
		// Waits for exactly one panel, so a dialog left open by an earlier step keeps this wait
		// from succeeding.
		waitFor(() -> all(CustomSpreadPanel.class).size() == 1, "the spread dialog");
		return all(CustomSpreadPanel.class).get(0);
	}

	static void type(CustomSpreadPanel panel, String formula) throws Exception {
		onEdt(() -> {
			// Sets the whole formula at once on the event thread instead of key by key.
			CustomSpreadPanel.getExpressionField(panel).setText(formula);
			return null;
		});
	}

	static boolean okEnabled() {
		// OK turning enabled is the sign that the formula resolved.
		return find(AbstractButton.class, "ok").isEnabled();
	}

	static CustomSpread spreadOf(CustomSpreadPanel panel) throws Exception {
		return onEdt(() -> CustomSpreadPanel.getSpread(panel));
	}

	static boolean message(String text) {
		return all(JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
	}

	/** The quote field of a contract: 4 bid, 5 ask, 7 last, else close. */
	static double quote(Object contract, int field) {
		QuoteRecord q = ((OrderRecord) contract).marketData().getRecord(KeepAlivePreference.AS_IS);
		// Any other field number, such as 0, falls to the close, which the first test uses for the
		// option leg.
		return field == 4 ? q.getBid() : field == 5 ? q.getAsk() : field == 7 ? q.getLast() : q.getClose();
	}

	static CustomSpreadPanel resolve(String formula) throws Exception {
		CustomSpreadPanel panel = openDialog();
		type(panel, formula);
		waitFor(() -> okEnabled(), "the spread " + formula);
		return panel;
	}

	static int addSpread(String formula) throws Exception {
		resolve(formula);
		// The count is taken before OK so the wait can spot the one added row.
		int rows = onEdt(() -> table().getRowCount());
		click("ok");
		waitFor(() -> table().getRowCount() == rows + 1, "the spread row");
		// After OK there are rows + 1 rows, so rows - 1 is the second-to-last index, where the new
		// spread sits, as row() also assumes.
		return rows - 1;
	}

	@Test
	public void typedLegsResolveAndOkAddsARowFollowingItsLegs() throws Exception {
		CustomSpreadPanel panel = resolve(COVERED);
		assertTrue(onEdt(() -> {
			List<?> legs = spreadOf(panel).getContracts();
			// Leg 1 is the option; the expected last is twice the stock's last minus the option's
			// close, formatted to two decimals.
			assertEquals(80001, ((OrderRecord) legs.get(1)).getContractId());
			// an option's last is its close
			return String.format("%.2f", 2 * quote(legs.get(0), 7) - quote(legs.get(1), 0)).equals(spreadOf(panel).formatValue(7));
		}));
		click("ok");
		// The new spread is the row just above the table's last, hence count minus 2.
		int row = onEdt(() -> table().getRowCount()) - 2;
		waitFor(() -> SpreadRow.spreadOf(row()) != null, "the spread row");
		// Columns 1, 2 and 3 hold the spread's bid, ask and last, as the loop below maps fields 4
		// and 5.
		waitFor(() -> !cell(row, 1).isEmpty(), "the spread's quote");
		for (int field : new int[] { 4, 5 }) {
			assertTrue(onEdt(() -> {
				List<?> legs = SpreadRow.spreadOf(row()).getContracts();
				// The row's bid and ask are each twice the stock's minus the option's same field.
				return String.format("%.2f", 2 * quote(legs.get(0), field) - quote(legs.get(1), field))
						.equals(cell(row, field == 4 ? 1 : 2));
			}));
		}
		// The last is sampled, then a longer wait of 20000 gives the live legs time to move it.
		String last = cell(row, 3);
		waitFor(() -> !cell(row, 3).equals(last), 20000, "the spread to follow its legs");
	}

	private static jclient.LayoutRow row() {
		RowView t = table();
		return AppContext.getInstance().getMainFrame().getQuotePage().getRows().getRow(t.getRowCount() - 2);
	}

	@Test
	public void lookupFormsResolveAndOneWordOpensTheSelector() throws Exception {
		// The partial forms both resolve to contract 70001, and an @ suffix sets the leg's
		// exchange, which is SMART otherwise.
		String[][] forms = { { "\"IBM NYSE 203012\"", "70001" }, { "\"IBM NYSE 20\"", "70001" },
				{ "\"IBM NYSE 20301220 150 P @CBOE\"", "80002" } };
		for (String[] form : forms) {
			CustomSpreadPanel panel = resolve(form[0]);
			OrderRecord leg = onEdt(() -> (OrderRecord) spreadOf(panel).getContracts().get(0));
			assertEquals(form[1], "" + leg.getContractId());
			assertEquals(form[0].contains("@") ? "CBOE" : "SMART", leg.getConidExchangePair().getExchange());
			// Closing between forms lets openDialog find a single panel on the next pass.
			closeEditors();
		}
		CustomSpreadPanel panel = openDialog();
		type(panel, "\"IBM\"");
		// A bare symbol does not resolve directly; the dialog offers a selector menu of matching
		// contracts.
		waitFor(() -> find(javax.swing.JPopupMenu.class, "contractSelector") != null, "the contract selector");
		onEdt(() -> {
			for (JMenuItem item : all(JMenuItem.class)) {
				// Picks the future from the menu; the assertion below expects contract 70001, the
				// same one the partial forms resolved to.
				if (item.getText().startsWith("IBM FUT 20301220")) {
					item.doClick();
				}
			}
			return null;
		});
		waitFor(() -> okEnabled(), "the picked contract");
		assertEquals(70001, (int) onEdt(() -> ((OrderRecord) spreadOf(panel).getContracts().get(0)).getContractId()));
	}

	@Test
	public void okStaysDisabledWhileTheSpreadCannotBeResolved() throws Exception {
		CustomSpreadPanel panel = openDialog();
		type(panel, "\"IBM NYSE\" - \"MSFT NASDAQ\"");
		// Both legs are found, yet OK stays off because the spread spans two symbols.
		waitFor(() -> spreadOf(panel).allStocksValid(), "both legs");
		assertFalse(okEnabled());
		type(panel, "\"XYZ NYSE\"");
		// An unknown leg shows a prompt to resolve it, and OK stays off.
		waitFor(() -> message(Language.format("Click_here_to_resolve", new String[] { "XYZ NYSE" })), "the unknown leg");
		assertFalse(okEnabled());
		type(panel, "\"BP NYSE\" - \"BP LSE\"");
		// Legs quoted in different currencies resolve but raise the currency error.
		waitFor(() -> message(Language.getString("Custom_Spread_currency_error")), "the currency error");
		assertFalse(okEnabled());
		// A good spread in between shows that the parse error itself turns OK off again.
		type(panel, "\"IBM NYSE\"");
		waitFor(() -> okEnabled(), "a good spread");
		type(panel, "\"IBM NYSE\" * 2 3");
		waitFor(() -> message(Language.format("Parser_Unexpected", new String[] { "3" })), "the parse error");
		assertFalse(okEnabled());
		// Exactly one highlight marks the faulty part of the text.
		assertEquals(1, (int) onEdt(() -> CustomSpreadPanel.getExpressionField(panel).getHighlighter().getHighlights().length));
	}

	@Test
	public void spreadEditorOpensInTheSidecarBesideThePageAndIsReused() throws Exception {
		int row = addSpread("\"IBM NYSE\" - 1");
		Runnable clickRow = () -> {
			RowView t = table();
			java.awt.Rectangle r = t.getCellRect(row, 0, true);
			// A synthetic single click 5 pixels inside the row's first cell.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false));
		};
		onEdt(() -> {
			clickRow.run();
			return null;
		});
		waitFor(() -> find(Sidecar.class, "sidecar") != null, "the sidecar");
		Sidecar sidecar = find(Sidecar.class, "sidecar");
		// The sidecar opens at or right of the quote page's left edge on screen.
		assertTrue(onEdt(() -> sidecar.getX() >= find(jclient.QuotePage.class, "quotePage").getLocationOnScreen().x));
		onEdt(() -> {
			clickRow.run();
			return null;
		});
		// A second click on the same row should reuse the sidecar; the fixed pause gives any
		// second sidecar time to appear before the count.
		Thread.sleep(300);
		assertSame(sidecar, find(Sidecar.class, "sidecar"));
		assertEquals(1, all(Sidecar.class).size());
		CustomSpreadPanel panel = all(CustomSpreadPanel.class).get(0);
		type(panel, "\"IBM NYSE\" * 3");
		// an earlier resolve of the spread before it was typed may enable OK for a moment
		waitFor(() -> find(AbstractButton.class, "OK").isEnabled() && spreadOf(panel).renderText().equals("\"IBM NYSE\" * 3"), "the edited spread");
		// The sidecar's button is named "OK", while the dialog's is "ok".
		click("OK");
		waitFor(() -> find(Sidecar.class, "sidecar") == null, "the sidecar to close");
		// The row keeps its index and now renders the edited formula.
		assertEquals("\"IBM NYSE\" * 3", onEdt(() -> SpreadRow.spreadOf(
				AppContext.getInstance().getMainFrame().getQuotePage().getRows().getRow(row)).renderText()));
	}

	@Test
	public void copyPutsTheSpreadOnTheClipboard() throws Exception {
		resolve(COVERED);
		// Copy puts the formula text, exactly as typed, on the system clipboard.
		click("Copy");
		waitFor(() -> COVERED.equals(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)),
				"the spread on the clipboard");
	}

	@Test
	public void rowsAndTextDropIntoTheFormula() throws Exception {
		typeContract("IBM NYSE");
		typeContract("IBM NYSE");
		CustomSpreadPanel panel = openDialog();
		JTextField field = onEdt(() -> CustomSpreadPanel.getExpressionField(panel));
		Clipboard drag = new Clipboard("drag");
		onEdt(() -> {
			RowView t = table();
			// Selects the two added rows, third and second from the end, and exports them to a
			// private clipboard instead of the system one.
			t.setRowSelectionInterval(t.getRowCount() - 3, t.getRowCount() - 2);
			t.getTransferHandler().exportToClipboard(t, drag, TransferHandler.COPY);
			// Importing that content does what a drop does: each row becomes a quoted leg, joined
			// with +.
			return field.getTransferHandler().importData(new TransferSupport(field, drag.getContents(null)));
		});
		assertEquals("\"IBM NYSE\" + \"IBM NYSE\"", onEdt(() -> field.getText()));
		// Plain text becomes one quoted leg, appended with + to the formula already there.
		onEdt(() -> field.getTransferHandler().importData(new TransferSupport(field, new StringSelection("IBM NYSE 20301220 150 C"))));
		assertEquals("\"IBM NYSE\" + \"IBM NYSE\" + \"IBM NYSE 20301220 150 C\"", onEdt(() -> field.getText()));
		waitFor(() -> okEnabled(), "the dropped spread");
	}
}
