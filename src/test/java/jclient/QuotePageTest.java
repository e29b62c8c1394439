/*
 * Types contracts into the quote page and checks what the rows become: quotes that keep changing,
 * market data only for rows in view, an unknown symbol left as plain text, and a details label
 * with trading hours and an optional CUSIP.
 */
package jclient;

import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import java.awt.Dimension;

import javax.swing.JLabel;

import org.junit.Test;


public class QuotePageTest extends LoggedInTest {


	/**
	 * Reads on the event thread the layout row behind a row of the quote page.
	 */
	private static LayoutRow row(int index) throws Exception {
		return onEdt(() -> AppContext.getInstance().getMainFrame().getQuotePage().getRows().getRow(index));
	}

	@Test
	public void typedContractsGetLiveQuotesWhileVisible() throws Exception {
		// The index of the empty last row, which the first typed contract fills.
		int first = onEdt(() -> table().getRowCount()) - 1;
		String[] contracts = { "IBM", "MSFT NASDAQ", "AAPL", "INTC", "BP NYSE", "BP LSE" };
		for (String c : contracts) {
			typeContract(c);
		}
		assertEquals("MSFT NASDAQ", row(first + 1).toString());
		// BP LSE is the sixth typed row and must get GBP as currency.
		assertEquals("GBP", row(first + 5).getContract().getCurrency());
		waitFor(() -> !cell(first, 1).isEmpty() && !cell(first, 3).isEmpty(), "IBM's quote");
		String quote = cell(first, 3);
		// Waits up to 20 s for column 3 to show a value other than the first one read.
		waitFor(() -> !cell(first, 3).equals(quote), 20000, "the next quote of IBM");
		assertTrue(Double.parseDouble(cell(first, 1)) < Double.parseDouble(cell(first, 2)));

		onEdt(() -> {
			// At 600 by 220 only some of the six rows fit, so scrolling decides which rows are
			// subscribed.
			AppContext.getInstance().getMainFrame().setSize(new Dimension(600, 220));
			AppContext.getInstance().getMainFrame().validate();
			table().scrollRectToVisible(table().getCellRect(0, 0, true));
			return null;
		});
		// The first typed row must be subscribed and the sixth not, then the reverse once scrolled
		// to the end.
		waitFor(() -> row(first).getContract().marketData().isSubscribed()
				&& !row(first + 5).getContract().marketData().isSubscribed(), "only the top rows subscribed");
		onEdt(() -> {
			table().scrollRectToVisible(table().getCellRect(table().getRowCount() - 1, 0, true));
			return null;
		});
		waitFor(() -> !row(first).getContract().marketData().isSubscribed()
				&& row(first + 5).getContract().marketData().isSubscribed(), "only the bottom rows subscribed");
		onEdt(() -> {
			AppContext.getInstance().getMainFrame().setSize(900, 600);
			return null;
		});
	}

	@Test
	public void unknownContractStaysTextWithoutQuotes() throws Exception {
		int rows = onEdt(() -> table().getRowCount());
		// The cell is edited by hand, since typeContract would wait for a new row that an unknown
		// contract never adds.
		onEdt(() -> {
			table().changeSelection(rows - 1, 0, false, false);
			table().editCellAt(rows - 1, 0);
			((javax.swing.JTextField) table().getEditorComponent()).setText("nosuch");
			return table().getCellEditor().stopCellEditing();
		});
		Thread.sleep(1000);
		// The row count must stay the same and the text be upper-cased, with an empty contract
		// behind it.
		assertEquals(rows, (int) onEdt(() -> table().getRowCount()));
		assertEquals("NOSUCH", row(rows - 1).toString());
		assertTrue(OrderRecord.isEmpty(row(rows - 1).getContract()));
		// The same last row then takes a known contract, which adds a new empty row.
		typeContract("IBM NYSE");
		assertEquals("IBM NYSE", row(rows - 1).toString());
	}

	@Test
	public void detailsShowTradingHoursAndTheCusipSettingReloads() throws Exception {
		typeContract("AAPL NASDAQ");
		String details = onEdt(() -> find(JLabel.class, "details").getText());
		assertTrue(details, details.contains("Apple Inc</b> NASDAQ USD<br>Regular/trading hours: "));
		assertTrue(details, details.matches(".*: \\S+ 09:30 AM( \\w+)? - \\S+ 04:00 PM.*"));
		assertFalse(details, details.contains("CUSIP"));
		menu("cusip");
		waitFor(() -> find(JLabel.class, "details").getText().contains("CUSIP 037833100"), "the CUSIP");
		menu("cusip");
		// the short form is in the program's zone, after a long form in another
		TradingHours far = TradingHours.parse("TZ=Pacific/Kiritimati;ND=20301220-08:00");
		far.formatDayOpen();
		String day = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(far.getDayOpen()));
		assertTrue(far.formatDayOpenShort(), far.formatDayOpenShort().startsWith(day + " "));
	}
}
