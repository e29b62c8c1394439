/*
 * Exercises login against a StubServer on a free port. The cases are a right and a wrong password,
 * a server that comes up late, a dropped or reset connection, a backup host, token credentials and
 * a second session of the same user. Each test starts its own program and, in most cases, its own
 * server. tearDown closes both the program's connection handler and the one made by otherSession,
 * disconnects their connections, disposes the main window and the welcome screen, stops the
 * server, and clears the token secret so it does not reach the next test.
 */
package jclient;

import static jclient.ProgramFixture.*;
import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

import jsetting.Settings;
import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginClient;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.DisconnectReason;
import stubs.StubServer;

public class LoginTest {

	private StubServer server;
	private ConnectionHandler other;

	@After
	public void tearDown() throws Exception {
		System.clearProperty("login.tokenSecret");
		// The context and other may both be null, so each handler is checked before it is closed.
		for (ConnectionHandler h : new ConnectionHandler[] { AppContext.getInstance() == null ? null
				: AppContext.getInstance().getConnectionHandler(), other }) {
			if (h != null) {
				h.close();
				if (h.getConnection() != null) {
					h.getConnection().disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
				}
			}
		}
		onEdt(() -> {
			AppContext.getInstance().getMainFrame().dispose();
			WelcomeScreen.close();
			return null;
		});
		if (server != null) {
			server.stop();
		}
	}

	private String title() throws Exception {
		return onEdt(() -> AppContext.getInstance().getMainFrame().getTitle());
	}

	@Test
	public void loginOpensTheMainWindow() throws Exception {
		server = startLoggedIn("demo", "demo");
		assertTrue(title().endsWith("demo"));
		assertNotNull(AppContext.getInstance().getMainFrame().getJMenuBar());
	}

	@Test
	public void wrongPasswordIsReportedAndCanBeTriedAgain() throws Exception {
		int port = freePort();
		server = startServer(port);
		startProgram(port);
		login("demo", "wrong");
		// The login button is enabled again once the failed attempt is answered, so waiting for it
		// places the status check after the reply.
		waitFor(() -> find(javax.swing.AbstractButton.class, "login").isEnabled(), "the form again");
		assertEquals("Invalid user name or password", text("status"));
		login("demo", "demo");
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
		// the welcome screen that the login closed stays closed on the login's late refresh
		onEdt(() -> {
			WelcomeScreen.refresh();
			return null;
		});
		assertNull(find(javax.swing.AbstractButton.class, "login"));
	}

	@Test
	public void serverDownShowsConnectionErrorAndRetriesUntilItIsUp() throws Exception {
		// The port is free, but nothing listens on it until startServer below. The first attempts
		// therefore fail, and the countdown shows a whole number of seconds until the next retry.
		int port = freePort();
		startProgram(port);
		login("demo", "demo");
		waitFor(() -> String.valueOf(text("state")).startsWith("Connection error"), "connection error");
		assertTrue(text("countdown").trim().matches("\\d+"));
		server = startServer(port);
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
	}

	@Test
	public void droppedConnectionLogsInAgainInTheBackground() throws Exception {
		server = startLoggedIn("demo", "demo");
		int port = server.getPort();
		server.stop();
		waitFor(() -> title().endsWith("disconnected"), "disconnected title");
		// The pause keeps the port closed for a second after the program has seen the disconnect,
		// before startServer binds the port again.
		Thread.sleep(1000);
		server = startServer(port);
		waitFor(() -> title().endsWith("demo"), "background login");
		// The login form does not come back for the background login.
		assertFalse(find(javax.swing.AbstractButton.class, "login") != null);
	}

	@Test
	public void brokenSocketBecomesADisconnect() throws Exception {
		// A bare ServerSocket takes the server's place. It accepts the connection, reads one byte
		// of what the program sends, and closes with SO_LINGER set to 0. A close like that sends a
		// TCP reset instead of a normal end of stream.
		try (ServerSocket resetting = new ServerSocket(0)) {
			startProgram(resetting.getLocalPort());
			login("demo", "demo");
			try (Socket s = resetting.accept()) {
				s.getInputStream().read();
				Thread.sleep(500);
				s.setSoLinger(true, 0);
			}
			waitFor(() -> String.valueOf(text("status")).contains("recv: java.net.SocketException"), "broken socket");
		}
	}

	@Test
	public void backupPeerIsTriedAfterTheServer() throws Exception {
		server = startServer(freePort());
		startProgram(freePort());
		// Nothing listens on the program's own port, so the login goes on to the backup hosts. The
		// first name ends in .invalid, a reserved domain that does not resolve, and the second is
		// the running server.
		System.setProperty("backup.hosts", "nosuchhost.invalid:1,localhost:" + server.getPort());
		login("demo", "demo");
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
		assertEquals("localhost:" + server.getPort(), AppContext.getInstance().getConnection().getAddress());
		assertEquals(1, AppContext.getInstance().getConnection().getPeers().getPeers().size());
	}

	@Test
	public void tokenCredentialsTakeOverTheAuthorization() throws Exception {
		// The wrong secret makes the token login fail. tokensecret then lets the same login with
		// an empty password through.
		System.setProperty("login.tokenSecret", "wrong");
		int port = freePort();
		server = startServer(port);
		startProgram(port);
		login("token", "");
		waitFor(() -> find(javax.swing.AbstractButton.class, "login").isEnabled(), "the form again");
		assertEquals("Invalid user name or password", text("status"));
		System.setProperty("login.tokenSecret", "tokensecret");
		login("token", "");
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
	}

	/** Logs the same user in first, in the background, as another program would. */
	private ConnectionHandler otherSession(int port) throws Exception {
		// The handler reads the same Settings as the program, and onLoggedIn(null) is called
		// before connect. The wait for isLoggedIn ensures that the program's later login meets a
		// session already in place.
		other = new ConnectionHandler(new LoginClient("demo", "demo"), new ConnectionConfig(Settings.getInstance()));
		other.onLoggedIn(null);
		other.connect(other.getLoginParams());
		waitFor(() -> other.getConnection().isLoggedIn(), "other session");
		return other;
	}

	/**
	 * choice is the name of one of the session dialog's buttons: Disconnect_other_session,
	 * Switch_to_read_write or Cancel, as the tests below pass them.
	 */
	private void competingSession(String choice) throws Exception {
		int port = freePort();
		server = startServer(port);
		startProgram(port);
		otherSession(port);
		login("demo", "demo");
		waitFor(() -> find(javax.swing.AbstractButton.class, choice) != null, "session dialog");
		click(choice);
	}

	@Test
	public void competingSessionDisconnectsTheOther() throws Exception {
		competingSession("Disconnect_other_session");
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
		waitFor(() -> !other.getConnection().isLoggedIn(), "other session logged out");
	}

	@Test
	public void competingSessionSwitchesToReadWrite() throws Exception {
		competingSession("Switch_to_read_write");
		waitFor(() -> AppContext.getInstance().getMainFrame().isShowing(), "main window");
		// Unlike the disconnect case, switching to read-write leaves the other session logged in.
		assertTrue(other.getConnection().isLoggedIn());
	}

	@Test
	public void competingSessionCancelled() throws Exception {
		competingSession("Cancel");
		waitFor(() -> String.valueOf(text("status")).startsWith("Cancelled"), "cancelled login");
		assertTrue(other.getConnection().isLoggedIn());
	}

	@Test
	public void competingSessionWithoutAnswerTimesOut() throws Exception {
		int port = freePort();
		server = startServer(port);
		startProgram(port);
		otherSession(port);
		login("demo", "demo");
		waitFor(() -> find(javax.swing.AbstractButton.class, "Cancel") != null, "session dialog");
		// The wait allows 35000 ms here so that the dialog can close by itself before the time-out
		// is reported.
		waitFor(() -> find(javax.swing.AbstractButton.class, "Cancel") == null, 35000, "the dialog to time out");
		waitFor(() -> "No answer about the competing session".equals(text("status")), "time-out reported");
	}
}
