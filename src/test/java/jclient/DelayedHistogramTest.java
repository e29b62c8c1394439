/*
 * Selects IBM's row after its quotes arrive and opens the histogram as the user delayed. The
 * no-live-data status must come first, the row must gain the (delayed) suffix, and then the
 * buckets table fills with a status naming IBM.
 */
package jclient;

import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.Test;

import stubs.StubServer;

/** The histogram for a user without live data: the "please wait" is reported, the delayed query answered. */
public class DelayedHistogramTest {

	@Test
	public void delayedQueryFollowsPleaseWait() throws Exception {
		StubServer server = startLoggedIn("delayed", "delayed");
		typeContract("IBM");
		waitFor(() -> !cell(0, 3).isEmpty(), "IBM's quotes");
		// The histogram menu acts on the selected row, so row 0 is selected first.
		onEdt(() -> {
			table().changeSelection(0, 0, false, false);
			return null;
		});
		menu("histogramMenu");
		waitFor(() -> "No live market data: delayed data follows".equals(text("status")), "the error reported");
		assertTrue(cell(0, 0).endsWith("(delayed)"));
		waitFor(() -> find(JTable.class, "buckets").getRowCount() > 0 && text("status").startsWith("IBM: "), "the delayed answer");
		stopProgram();
		server.stop();
	}
}
