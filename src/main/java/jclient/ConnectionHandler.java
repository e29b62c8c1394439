/*
 * Adapts the library's connection handler to this program by supplying its configuration, its
 * parent window and its renew setting. It is interactive until onLoggedIn records the first
 * successful login, after which it runs in the background with the main window as its parent.
 * close marks the handler as closed before it logs out.
 */
package jclient;

import java.awt.Window;

import obtator.jclient.login.LoginClient;
import obtator.jconnection.AbstractConnectionHandler;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.RenewOnDemand;
import obtator.jconnection.SessionHandler;

/**
 * The program's connection handler: interactive until the first login
 * succeeds, in the background after that.
 */
public class ConnectionHandler extends AbstractConnectionHandler {

	private final ConnectionConfig config;
	private final RenewOnDemand renewOnDemand;
	/**
	 * Volatile, because it is set on the Swing event thread and may be read by the connection code
	 * on another thread.
	 */
	private volatile boolean loggedInOnce;
	private Window parentWindow;

	public ConnectionHandler(LoginClient loginParams, ConnectionConfig config) {
		super(loginParams);
		this.config = config;
		renewOnDemand = new RenewOnDemand(config.isRenewOnDemand());
	}

	@Override
	protected Window getParentWindow() {
		return parentWindow;
	}

	@Override
	protected void attachWindow(Window window) {
		parentWindow = window;
	}

	@Override
	protected boolean isSingleSignOn() {
		return false;
	}

	@Override
	public boolean isInteractive() {
		return !loggedInOnce;
	}

	@Override
	public RenewOnDemand getRenewOnDemand() {
		return renewOnDemand;
	}

	@Override
	public ConnectionConfig getConnectionConfig() {
		return config;
	}

	public SessionHandler getSessionHandler() {
		// Returns the same session handler on every call, creating it on the first call, so
		// listeners added before connecting stay in place.
		return getOrCreateSessionHandler();
	}

	@Override
	public ClientConnection getConnection() {
		return super.getConnection();
	}

	/**
	 * Called once the logon message arrives; from then on, isInteractive returns false.
	 */
	void onLoggedIn(Window mainWindow) {
		loggedInOnce = true;
		attachWindow(mainWindow);
	}

	/** Ends the session for good: no reconnect after this. */
	void close() {
		// Marked closed before the logout, so the library does not reconnect after this logout
		// ends the session.
		setClosed(true);
		if (getConnection() != null && getConnection().isLoggedIn()) {
			getConnection().logout();
		}
	}
}
