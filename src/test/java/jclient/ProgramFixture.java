/*
 * Drives the whole program from tests: it starts a StubServer on a port found free, sets system
 * properties and calls MainWin.main, then finds named Swing components in every showing window and
 * clicks, types and reads them. Every read or change of a component goes through onEdt, which runs
 * the work on the event dispatch thread and hands its result or exception back to the calling
 * thread. The program answers asynchronously, so callers pair each action with waitFor, which
 * polls a condition on that thread until it holds or the timeout fails the test. startLoggedIn
 * shows the order the calls need: server, then program, then login.
 */
package jclient;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import stubs.StubServer;

/**
 * Starts the stand-in server on a free port and the program as MainWin does,
 * and works its windows as a person would.
 */
public class ProgramFixture {

	/**
	 * Binding port 0 lets the system pick an unused port; the socket is closed on return so the
	 * server can bind that number.
	 */
	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public static StubServer startServer(int port) throws IOException {
		return new StubServer(port, Paths.get("stubs")).start();
	}

	/** Stops the server and starts it again on its port with the data, as the program logs in again. */
	public static StubServer restart(StubServer server, Path data) throws Exception {
		server.stop();
		// Waiting for the disconnected title first makes sure the program has seen the lost
		// connection before a new server listens on the same port.
		waitFor(() -> AppContext.getInstance().getMainFrame().getTitle().endsWith("disconnected"), "disconnected title");
		StubServer again = new StubServer(server.getPort(), data).start();
		// The title losing its disconnected ending is taken as the sign that the background login
		// reached the new server.
		waitFor(() -> !AppContext.getInstance().getMainFrame().getTitle().endsWith("disconnected"), "background login");
		return again;
	}

	/** Points the settings at the port and starts the program. */
	public static void startProgram(int port) {
		// These properties are set before MainWin.main, which reads them as the program starts.
		System.setProperty("server.port", String.valueOf(port));
		System.setProperty("backup.hosts", "");
		System.setProperty("login.reconnectDelayMs", "300");
		// the user settings of a test are its own
		if (System.getProperty("settings.userFile") == null) {
			// A file named by the port keeps apart the settings of programs started on different
			// ports, and deleteOnExit removes it when the JVM ends; a file set beforehand is left
			// as it is.
			System.setProperty("settings.userFile", System.getProperty("java.io.tmpdir") + "/jclient-test-" + port + ".properties");
			new java.io.File(System.getProperty("settings.userFile")).deleteOnExit();
		}
		MainWin.main(new String[0]);
	}

	/** Starts the server and the program, and logs in. */
	public static StubServer startLoggedIn(String user, String password) throws Exception {
		int port = freePort();
		StubServer server = startServer(port);
		// The server is started first so the program finds it listening on the port.
		startProgram(port);
		login(user, password);
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
		return server;
	}

	public static void login(String user, String password) throws Exception {
		// The login button is looked up twice, so a missing button and a disabled one both keep
		// the wait going.
		waitFor(() -> find(AbstractButton.class, "login") != null && find(AbstractButton.class, "login").isEnabled(), "welcome screen");
		// Filling both fields and clicking in one task keeps the click from running before the
		// texts are set.
		onEdt(() -> {
			find(JTextComponent.class, "user").setText(user);
			find(JTextComponent.class, "password").setText(password);
			find(AbstractButton.class, "login").doClick();
			return null;
		});
	}

	public static void click(String name) throws Exception {
		// The button is looked up again on the event thread for the click itself.
		waitFor(() -> find(AbstractButton.class, name) != null, name);
		onEdt(() -> {
			find(AbstractButton.class, name).doClick();
			return null;
		});
	}

	/** A mouse click in the cell, as a person makes it. */
	public static void clickCell(JTable table, int row, int column) throws Exception {
		onEdt(() -> {
			// The event point is the middle of the cell: a cell at x 100 and width 50 gives x 125.
			// Only the press carries BUTTON1_DOWN_MASK, as the release and the click report no
			// button held.
			Rectangle r = table.getCellRect(row, column, false);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0,
						r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/** The row of the order in a table of orders, or -1. */
	public static int rowOf(JTable table, DialogHost order) throws Exception {
		return onEdt(() -> {
			// Orders are compared by identity, so an equal but different order object is not
			// found.
			for (int r = 0; r < table.getRowCount(); r++)
				if (((CustomTableRow) table.getModel()).getRow(r).getOrder() == order)
					return r;
			return -1;
		});
	}

	public static String text(String name) throws Exception {
		return onEdt(() -> {
			Component c = find(Component.class, name);
			// A missing component, or one that is neither a text component nor a JLabel, gives
			// null.
			return c instanceof JTextComponent ? ((JTextComponent) c).getText()
					: c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : null;
		});
	}

	/** The showing component of that type and name, in any window. */
	public static <T extends Component> T find(Class<T> type, String name) {
		// Windows are searched in Window.getWindows order and the first match wins, so of two
		// showing components with one name the earlier window's is returned.
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				T found = find(w, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends Component> T find(Component c, Class<T> type, String name) {
		// A component matches only while showing; a hidden one is not returned, but its children
		// are still searched.
		if (type.isInstance(c) && name.equals(c.getName()) && c.isShowing()) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		// Owned windows are searched after the component's own children, depth first.
		if (c instanceof Window) {
			for (Window owned : ((Window) c).getOwnedWindows()) {
				T found = find(owned, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static <T> T onEdt(Callable<T> task) throws Exception {
		// On the event thread the task runs directly, since invokeAndWait cannot be called from
		// that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			return task.call();
		}
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		// Exceptions from the task travel out through the arrays and are rethrown unchanged; an
		// Error such as a failed assertion instead leaves invokeAndWait wrapped in an
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = task.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void waitFor(Callable<Boolean> condition, String what) throws InterruptedException {
		waitFor(condition, 15000, what);
	}

	/**
	 * At the default 15000 ms, with 50 ms sleeps, the condition is tried about 300 times.
	 */
	public static void waitFor(Callable<Boolean> condition, long timeoutMs, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			try {
				// A thrown exception, including the unboxing of a null result, counts as not yet
				// true; only the timeout ends the wait, through fail.
				if (onEdt(condition)) {
					return;
				}
			} catch (Exception e) {
				// not there yet
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}
}
