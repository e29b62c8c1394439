/*
 * Runs one client session over a socket. open starts a LoginThread, and startLogin connects to the
 * current peer, sends the logon request and starts the login timer. Received frames reach onFrame.
 * Before logon, auth frames feed the LogonSession, and a competing session message goes to the
 * handler. Every other message reaches the session handler after a logon or logout has updated the
 * flags. In handleDisconnect, loggedIn and closing decide whether a lost connection is reported
 * and whether a background login starts.
 */
package obtator.jconnection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginClient;
import obtator.jutils.Log;
import obtator.teltelio.AuthCallback;
import obtator.teltelio.SessionContext;

import teltelio.LogonSession;
import teltelio.SoftTokenCredentials;

/**
 * The connection to the server: it logs in (LogonSession), ends the login on
 * the server's accept or logout, answers a competing session through its
 * handler, hands the session's messages to the session handler, and logs in
 * again in the background when a logged-in connection drops.
 */
public class ClientConnection extends SocketConnection implements AuthCallback {

	/**
	 * The socket connect gives up after 5 seconds.
	 */
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private final AbstractConnectionHandler handler;
	private final ConnectionConfig config;
	private final PeerSelector peers;
	private final ConnectionTimer authTimer;
	private final ConnectionTimer loginTimer;

	private volatile LogonSession logon;
	private volatile boolean active;
	private volatile boolean loggedIn;
	/**
	 * Set when the end of the connection is expected, by disconnect or by a server logout;
	 * handleDisconnect then neither reports a lost connection nor reconnects.
	 */
	private volatile boolean closing;
	private String lastError;

	public ClientConnection(AbstractConnectionHandler theHandler) {
		handler = theHandler;
		config = handler.getConnectionConfig();
		peers = new PeerSelector(config.getServer(), config.getBackupPeers());
		authTimer = new ConnectionTimer(config.getLoginTimeout());
		loginTimer = new ConnectionTimer(config.getLoginTimeout());
	}

	public String getAddress() {
		return peers.current().toString();
	}

	public PeerSelector getPeers() {
		return peers;
	}

	/** Starts a login: at once on the welcome screen, after the reconnect delay in the background. */
	public void open(LoginClient loginParams) {
		// A login on the welcome screen starts with no delay. Without one it waits the reconnect
		// delay: with a delay of 3000 the thread gets 3000 and background true.
		boolean background = !handler.isInteractive();
		new LoginThread(handler, this, background ? config.getReconnectDelay() : 0, background).start();
	}

	/** Opens the socket and sends the logon request; throws when the server can't be reached. */
	public void startLogin(int authTimeoutMs) throws Exception {
		// Cleared first, so a drop during this attempt counts as unexpected again.
		closing = false;
		EndPoint endPoint = peers.current();
		Socket socket = new Socket();
		// Throws when the peer cannot be reached within 5 seconds, before the connection is marked
		// active.
		socket.connect(new InetSocketAddress(endPoint.getHost(), endPoint.getPort()), CONNECT_TIMEOUT_MS);
		setActive(true);
		LoginClient params = handler.getLoginParams();
		SoftTokenCredentials credentials = new SoftTokenCredentials(params.getSenderId(), config.getTokenSecret());
		logon = new LogonSession(params, new ServiceEndpoint(endPoint.toString()), ServiceType.TRADING,
				socket.getOutputStream(), credentials.isValid() ? credentials : null, null, new SessionContext(0), null);
		credentials.setSession(logon);
		attach(socket, new InboundProcessor(this::onFrame));
		// The timer starts before the request is sent, so the limit covers the whole wait for the
		// answer.
		loginTimer.start(this::onLoginTimeout);
		logon.sendLogonRequest(System.currentTimeMillis());
	}

	private void onLoginTimeout() {
		// Does nothing once logged in or once the socket is gone.
		if (loggedIn || !isConnected()) {
			return;
		}
		// While the user is still deciding about a competing session, the limit starts again for a
		// full timeout instead of aborting.
		if (logon.getSession().isDeciding()) {
			loginTimer.start(this::onLoginTimeout);
		} else {
			abort("Login timed out");
		}
	}

	private void onFrame(String type, byte[] content) {
		// Before logon, auth frames carry raw bytes. The 35= field, and a 50= field if present,
		// are cut off, and the rest goes to the LogonSession. After logon the same types are
		// parsed as messages.
		if (!loggedIn && (FixConstants.AUTH_START.equals(type) || FixConstants.AUTH_BYTES.equals(type))) {
			byte[] payload = InboundProcessor.payloadOf(content);
			logon.onBytesReceived(payload.length, payload, type);
			return;
		}
		FixMessage msg = FixMessage.parse(content);
		// A competing session goes to the handler with its user and expiry, and is not dispatched
		// to listeners.
		if (FixConstants.COMPETING_SESSION.equals(type)) {
			handler.authenticate(this, msg.get(FixConstants.USER), new Date(msg.getLong(FixConstants.EXPIRES)),
					logon.getSession(), false);
			return;
		}
		if (FixConstants.LOGON.equals(type)) {
			// A logon stops both time limits and resets the attempt count before the welcome
			// screen shows it.
			loginTimer.stop();
			authTimer.stop();
			loggedIn = true;
			handler.resetAttempts();
			WelcomeScreen.setAttempt(handler.getAttemptCount());
		} else if (FixConstants.LOGOUT.equals(type)) {
			loginTimer.stop();
			loggedIn = false;
			// A server logout marks closing, so the drop that follows is expected: no lost
			// connection message and no new login.
			closing = true;
		}
		// Logon and logout messages are still dispatched, after the flags have changed.
		handler.getOrCreateSessionHandler().dispatch(msg);
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/** Sends a message of the logged-in session. */
	public void send(FixMessage msg) {
		try {
			send(msg.toFrame().getBytes());
		} catch (IOException e) {
			// An IOException is only logged; the caller is not told.
			Log.warning("Send failed: " + e);
		}
	}

	@Override
	public void handleDisconnect(DisconnectEvent event) {
		// Both are read before the reset, because they decide below whether to report the drop and
		// whether to log in again.
		boolean wasLoggedIn = loggedIn;
		boolean expected = closing;
		loggedIn = false;
		setActive(false);
		loginTimer.stop();
		closeSocket();
		Log.info("Disconnected: " + event.getReason() + " " + event.getText());
		// Only an unexpected drop makes a LOGOUT with the text "Connection lost: ", so listeners
		// see the session end.
		if (!expected) {
			handler.getOrCreateSessionHandler().dispatch(new FixMessage(FixConstants.LOGOUT)
					.set(FixConstants.TEXT, "Connection lost: " + event.getText()));
		}
		// A new login starts only when a logged-in session drops unexpectedly, auto reconnect is
		// on and the handler is open; a drop before logon starts none here.
		if (wasLoggedIn && !expected && config.isAutoReconnect() && !handler.isClosed()) {
			new LoginThread(handler, this, config.getReconnectDelay(), true).start();
		}
	}

	public void disconnect(DisconnectReason reason) {
		Log.info("Disconnect " + reason);
		// closing is set before the socket closes, so the disconnect that follows counts as
		// expected.
		closing = true;
		loggedIn = false;
		closeSocket();
	}

	public void logout() {
		send(new FixMessage(FixConstants.LOGOUT));
	}

	public void abort(String reason) {
		reportError(reason);
		disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
		// handleDisconnect makes no LOGOUT for an expected close, so abort dispatches one itself
		// with the reason.
		handler.getOrCreateSessionHandler().dispatch(new FixMessage(FixConstants.LOGOUT).set(FixConstants.TEXT, reason));
	}

	public void reportError(String error) {
		lastError = error;
		Log.warning("Login error: " + error);
	}

	public String getLastError() {
		return lastError;
	}

	@Override
	public void proceed() {
		send(new FixMessage(FixConstants.PROCEED));
	}

	@Override
	public void proceedReadWrite() {
		// The same PROCEED message as proceed, with READ_WRITE set to Y.
		send(new FixMessage(FixConstants.PROCEED).set(FixConstants.READ_WRITE, "Y"));
	}

	public ConnectionTimer getAuthTimer() {
		return authTimer;
	}

	public ConnectionTimer getLoginTimer() {
		return loginTimer;
	}

	public void setActive(boolean value) {
		active = value;
	}

	public boolean isActive() {
		return active;
	}

	/** The next attempt goes to the next server address. */
	public void nextAttempt() {
		// Rotates the peers, so the next startLogin connects to the next address.
		peers.next();
	}

	public int getReconnectDelay() {
		return config.getReconnectDelay();
	}

	public int getRenewDelay() {
		// Gives the same configured value as getReconnectDelay.
		return config.getReconnectDelay();
	}
}
