/*
 * Checks that a custom spread added to the quote page is written to the user settings file. After
 * the program is stopped and started again against the same server, the spread comes back in the
 * same row with both legs resolved to contracts, its text unchanged and a quote in column 3.
 */
package feature.customspread;

import static jclient.ProgramFixture.*;
import static jclient.QuoteFixture.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import jclient.AppContext;
import jclient.CustomTableRow;
import jclient.OrderRecord;

import stubs.StubServer;

public class SpreadRestoreTest {

	private StubServer server;

	@After
	public void stop() throws Exception {
		stopProgram();
		server.stop();
	}

	/**
	 * Returns null instead of failing while the restored page still has fewer rows than the index,
	 * so waitFor can poll it before the rows exist.
	 */
	private static CustomSpread spreadAt(int row) {
		CustomTableRow rows = AppContext.getInstance().getMainFrame().getQuotePage().getRows();
		return row < rows.getRowCount() ? SpreadRow.spreadOf(rows.getRow(row)) : null;
	}

	@Test
	public void spreadsComeBackWithTheirContractsAfterARestart() throws Exception {
		server = startLoggedIn("demo", "demo");
		int row = SpreadJobsTest.addSpread("\"IBM NYSE\" * 2 - \"IBM NYSE 20301220 150 C\"");
		assertTrue(new String(Files.readAllBytes(Paths.get(System.getProperty("settings.userFile")))).contains("quote.spreads="));
		stopProgram();

		// The server keeps running between the two runs, so only the settings file can bring the
		// spread back into the new program.
		startProgram(server.getPort());
		login("demo", "demo");
		waitFor(() -> spreadAt(row) != null && spreadAt(row).isResolvable(), "the restored spread");
		List<?> legs = onEdt(() -> spreadAt(row).getContracts());
		assertEquals(8314, ((OrderRecord) legs.get(0)).getContractId());
		assertEquals(80001, ((OrderRecord) legs.get(1)).getContractId());
		assertEquals("\"IBM NYSE\" * 2 - \"IBM NYSE 20301220 150 C\"", onEdt(() -> spreadAt(row).renderText()));
		waitFor(() -> !cell(row, 3).isEmpty(), "the restored spread's quote");
	}
}
