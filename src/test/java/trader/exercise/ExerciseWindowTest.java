/*
 * Drives the exercise window against a stub server that serves files from a temporary data folder.
 * Setup copies the stub files, starts the server and the program, and logs in once for the class.
 * Before each test the shipped order file is restored and the window is opened from the first
 * menu; after each test the window is disposed. Tests change what the server reports by rewriting
 * exercise.txt, then poll the count, position and quantity tables until their symbol lists match.
 * Every read of a table runs on the event thread through onEdt.
 */
package trader.exercise;

import static jclient.ProgramFixture.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.ProgramFixture;
import stubs.StubServer;
import trader.exercise.data.Order;
import trader.exercise.table.ExerciseTableModel;
import trader.exercise.table.SortableExerciseTable;

public class ExerciseWindowTest {

	/**
	 * Shared by all tests. Tests rewrite exercise.txt inside it, and the server is started on this
	 * folder.
	 */
	private static Path data;
	private static StubServer server;

	/** The program logged in as demo (account DU100001) to a server with a data folder of its own. */
	@BeforeClass
	public static void startProgram() throws Exception {
		// A fresh folder, so the files the tests rewrite are copies and the originals in stubs
		// stay untouched.
		data = Files.createTempDirectory("exercise");
		Files.copy(Paths.get("stubs", "users.txt"), data.resolve("users.txt"));
		Files.copy(Paths.get("stubs", "contracts.txt"), data.resolve("contracts.txt"));
		Files.copy(Paths.get("stubs", "margin.txt"), data.resolve("margin.txt"));
		Files.copy(Paths.get("stubs", "hedging.txt"), data.resolve("hedging.txt"));
		Files.copy(Paths.get("stubs", "positions.txt"), data.resolve("positions.txt"));
		Files.copy(Paths.get("stubs", "marketdata.txt"), data.resolve("marketdata.txt"));
		Files.copy(Paths.get("stubs", "scanner.txt"), data.resolve("scanner.txt"));
		int port = freePort();
		server = new StubServer(port, data).start();
		ProgramFixture.startProgram(port);
		login("demo", "demo");
		// The setup of each test opens the main frame's menu bar, so startup waits until the frame
		// shows.
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
	}

	/** The shipped exercise orders, and the window opened from the menu. */
	@Before
	public void openWindow() throws Exception {
		// An earlier test may have rewritten the file. Replacing it gives every test the same
		// shipped orders.
		Files.copy(Paths.get("stubs", "exercise.txt"), data.resolve("exercise.txt"), StandardCopyOption.REPLACE_EXISTING);
		onEdt(() -> {
			// Opens the first menu so its Exercise item can be clicked.
			AppContext.getInstance().getMainFrame().getJMenuBar().getMenu(0).doClick();
			return null;
		});
		click("Exercise");
		// The table is checked for null first, because symbols() calls getModel on it. Seven is
		// the number of shipped orders the quantity table shows.
		waitFor(() -> table("Exercise_quantity") != null && symbols("Exercise_quantity").size() == 7, "the orders");
	}

	@After
	public void closeWindow() throws Exception {
		onEdt(() -> {
			// Disposed so the next test's openWindow builds a new window rather than finding this
			// one.
			find(ExerciseWindow.class, "ExerciseWindow").dispose();
			return null;
		});
	}

	private static SortableExerciseTable table(String name) {
		return find(SortableExerciseTable.class, name);
	}

	/**
	 * Collects the order symbols in the order the model returns them. After a header click that
	 * order follows the sort.
	 */
	private static List<String> symbols(String name) throws Exception {
		return onEdt(() -> {
			ExerciseTableModel model = (ExerciseTableModel) table(name).getModel();
			List<String> symbols = new ArrayList<>();
			for (int i = 0; i < model.getRowCount(); i++) {
				symbols.add(model.getOrderAt(i).getSymbol());
			}
			return symbols;
		});
	}

	private void waitForRows(String table, String... symbols) throws Exception {
		// List.equals compares order as well as contents, so the wait goes on until the rows are
		// also in the expected order.
		waitFor(() -> symbols(table).equals(Arrays.asList(symbols)), table + " " + Arrays.toString(symbols));
	}

	@Test
	public void menuOpensTheTablesAndTheyFollowTheServer() throws Exception {
		waitForRows("Exercise_count", "IBM", "AAPL", "QQQ");
		List<String> lines = new ArrayList<>(Files.readAllLines(data.resolve("exercise.txt")));
		// Zeroes the AAPL field of the line that starts with "2 " and drops the order on the line
		// that starts with "1 ". The count table then loses IBM and AAPL and gains the new TSLA
		// order. The quantity table keeps AAPL and loses only IBM.
		lines.replaceAll(l -> l.startsWith("2 ") ? l.replace("AAPL 2", "AAPL 0") : l);
		lines.removeIf(l -> l.startsWith("1 "));
		lines.add("9 DU100001 TSLA 1 100 100 250.00 Active FILTERED N");
		// The new contents go into a side file first. The atomic move then replaces exercise.txt
		// in one step, so the server never reads a partly written file.
		Files.move(Files.write(data.resolve("exercise.new"), lines), data.resolve("exercise.txt"), StandardCopyOption.ATOMIC_MOVE);
		waitForRows("Exercise_count", "QQQ", "TSLA");
		waitForRows("Exercise_quantity", "AAPL", "MSFT", "INTC", "QQQ", "GE", "F", "TSLA");
	}

	@Test
	public void openWindowSubscribesAgainAfterABackgroundLogin() throws Exception {
		// restart returns a new server, which is stored in the static field so later tests use it.
		// The window must subscribe again for the added TSLA order to reach it.
		server = restart(server, data);
		List<String> lines = new ArrayList<>(Files.readAllLines(data.resolve("exercise.txt")));
		lines.add("9 DU100001 TSLA 1 100 100 250.00 Active FILTERED N");
		Files.move(Files.write(data.resolve("exercise.new"), lines), data.resolve("exercise.txt"), StandardCopyOption.ATOMIC_MOVE);
		waitForRows("Exercise_count", "IBM", "AAPL", "QQQ", "TSLA");
	}

	@Test
	public void eachTableShowsTheOrdersThatItsRuleAdmits() throws Exception {
		// own account, or tracked, or complete, or finished; count and position need an active order
		waitForRows("Exercise_count", "IBM", "AAPL", "QQQ");
		waitForRows("Exercise_position", "IBM", "MSFT", "QQQ");
		// The quantity table admits all seven shipped orders. The count and position tables each
		// admit three, and they differ in AAPL and MSFT.
		waitForRows("Exercise_quantity", "IBM", "AAPL", "MSFT", "INTC", "QQQ", "GE", "F");
	}

	/**
	 * Dispatches a single synthetic click 2 pixels inside the header cell of the column, on the
	 * event thread.
	 */
	private static void clickHeader(String name, int column) throws Exception {
		onEdt(() -> {
			JTableHeader header = table(name).getTableHeader();
			Rectangle r = header.getHeaderRect(column);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 2, r.y + 2, 1, false));
			return null;
		});
	}

	/**
	 * Collects the symbols of the selected orders in the order the table returns them, which
	 * follows the current sort.
	 */
	private static List<String> selected(String name) throws Exception {
		return onEdt(() -> {
			List<String> symbols = new ArrayList<>();
			for (Order o : table(name).getSelectedOrders()) {
				symbols.add(o.getSymbol());
			}
			return symbols;
		});
	}

	@Test
	public void headerClickSortsAndKeepsTheSelectedOrders() throws Exception {
		// Rows 0 and 3 are selected by index in the unsorted order.
		onEdt(() -> {
			table("Exercise_quantity").setRowSelectionInterval(0, 0); // IBM
			table("Exercise_quantity").addRowSelectionInterval(3, 3); // INTC
			return null;
		});
		clickHeader("Exercise_quantity", 0);
		// The first click on column 0 sorts by symbol in ascending order. The selection stays with
		// IBM and INTC, not with rows 0 and 3.
		assertEquals(Arrays.asList("AAPL", "F", "GE", "IBM", "INTC", "MSFT", "QQQ"), symbols("Exercise_quantity"));
		assertEquals(Arrays.asList("IBM", "INTC"), selected("Exercise_quantity"));
		// A second click on the same header reverses the order, and the selected orders come back
		// in the new order, INTC first.
		clickHeader("Exercise_quantity", 0);
		assertEquals(Arrays.asList("QQQ", "MSFT", "INTC", "IBM", "GE", "F", "AAPL"), symbols("Exercise_quantity"));
		assertEquals(Arrays.asList("INTC", "IBM"), selected("Exercise_quantity"));
		// A click on another column sorts by that column rather than reversing the previous sort.
		clickHeader("Exercise_quantity", 1);
		assertEquals(Arrays.asList("QQQ", "MSFT", "GE", "AAPL", "IBM", "INTC", "F"), symbols("Exercise_quantity"));
	}
}
