/*
 * Coordinates login authentication for a client connection through one small integer state that
 * authenticate, the competing-session handlers and the read/write selection all read and write.
 * connect reuses the current ClientConnection when its address still matches the configured
 * server; otherwise it replaces the connection, then opens it. authenticate branches on the
 * current state. A pending disconnect lets the login proceed, a pending decision only restarts the
 * 30-second timeout, and a mobile competition selects read/write. In any other state it enters the
 * waiting state and posts the decision task to the Swing event thread.
 */
package obtator.jconnection;

import java.awt.Window;
import java.util.Date;

import javax.swing.SwingUtilities;

import obtator.feature.welcome.WelcomeScreen;
import obtator.teltelio.AuthCallback;
import obtator.teltelio.SessionContext;
import obtator.jclient.login.LoginClient;
import obtator.jutils.DelayedTasks;
import obtator.jutils.Flags;
import obtator.jutils.Log;

public abstract class AbstractConnectionHandler implements LoginContext {
	/*
	 * state: 0 - none, 1 - waiting for the user's decision, 2 - disconnecting a
	 * competing session, 3 - read/write selected, 4 - competing mobile
	 * read-only selection
	 */
	private int state = 0;

	private final LoginClient loginParams;

	/**
	 * Starts at 1 through the constructor's resetAttempts, so callers treat a count of 1 as the
	 * first attempt.
	 */
	private int attemptCount;
	private ClientConnection connection;
	private SessionHandler sessionHandler;
	/**
	 * Username passed to the previous authenticate call, used to tell whether the same user comes
	 * back after a read/write switch.
	 */
	private String lastUsername;
	/**
	 * Volatile, so a value set on one thread is seen by isClosed on any other.
	 */
	private volatile boolean closed;

	protected abstract Window getParentWindow();

	protected abstract void attachWindow(Window window);

	protected abstract boolean isSingleSignOn();

	public LoginClient getLoginParams() {
		return loginParams;
	}

	protected ClientConnection getConnection() {
		return connection;
	}

	public int getAttemptCount() {
		return attemptCount;
	}

	public boolean isPendingUserDecision() {
		return state == 1;
	}

	@Override
	public boolean isReadWriteSwitching() {
		return state == 3;
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public boolean requiresAuth() {
		return true;
	}

	@Override
	public AuthTimeoutStrategy getAuthTimeoutStrategy() {
		return AuthTimeoutStrategy.AUTH_TIMEOUT;
	}

	protected void setState(int newState) {
		state = newState;
	}

	protected void setConnection(ClientConnection value) {
		connection = value;
	}

	protected void setSessionHandler(SessionHandler value) {
		sessionHandler = value;
	}

	public void resetAttempts() {
		attemptCount = 1;
	}

	public void incrementAttempts() {
		++attemptCount;
	}

	protected void setClosed(boolean value) {
		closed = value;
	}

	protected AbstractConnectionHandler(LoginClient theLoginParams) {
		loginParams = theLoginParams;
		// Attempt numbering starts at 1, not 0.
		resetAttempts();
	}

	protected SessionHandler getOrCreateSessionHandler() {
		// Created on first use; the same handler is then returned until setSessionHandler replaces
		// it.
		if (null == sessionHandler) {
			sessionHandler = SessionHandlerFactory.create();
		}
		return sessionHandler;
	}

	public void showWaitTime(int waitTime) {
		WelcomeScreen.setCountdown(waitTime);
	}

	public ClientConnection connect(LoginClient loginParams)	{
		// A connection aimed at an address other than the configured server is dropped by design,
		// so the next check builds a fresh one; a connection with a matching address is reused.
		if ((null != getConnection()) && !getConnection().getAddress().equals(getConnectionConfig().getServerAddress())) {
			getConnection().disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
			this.setConnection(null);
		}
		if (null == getConnection()) {
			this.setConnection(new ClientConnection(this));
		}
		// The stored login parameters are updated from the argument before the connection is
		// opened with that argument.
		getLoginParams().update(loginParams);
		getConnection().open(loginParams);
		return getConnection();
	}

	protected void showDialog(String username, Date expires, Window parent, DialogListener onCancel) {
		SessionDialog.show(parent, username, expires, onCancel);
	}

	public void authenticate(final AuthCallback svc, final String username, final Date expires,
			final SessionContext ctx, final boolean disablePlaceholder) {

		// Captured before being overwritten, so sameUser below compares against the previous
		// call's username.
		final String previousUsername = lastUsername;
		lastUsername = username;

		// State 2 means a competing session was being disconnected; this call is the one that
		// follows, so the state is cleared and the login simply continues.
		if (state == 2) {

			state = 0;
			svc.proceed();
			return;

		} else if (state == 1) {
			startDecisionTimeout();
			return;
		} else if (state == 4) {
			markReadWriteSelected(svc);
			return;
		}

		// True only when the last round ended with read/write selected (state 3) and Flags.equal
		// finds both usernames equal.
		final boolean sameUser = state == 3 && Flags.equal(username, previousUsername);

		// The state is set before the task is queued, so an authenticate call arriving meanwhile
		// takes the pending-decision branch.
		state = 1;
		startDecisionTimeout();

		// With renew on demand, the connection's auth timer is stopped while the user decides.
		if (getRenewOnDemand().on() && connection != null) {
			connection.getAuthTimer().stop();
		}

		ctx.beginDecision();

		SwingUtilities.invokeLater(new AuthDecisionTask(this, disablePlaceholder, sameUser, svc, ctx, username, expires));
	}

	public void cancelAuthentication(AuthCallback svc) {
		state = 0;
		svc.proceed();
	}

	private void markReadWriteSelected(AuthCallback svc) {
		state = 3;
		svc.proceedReadWrite();
	}

	/**
	 * State 4 makes the next authenticate call select read/write when the connection first has to
	 * be reopened; a connected one switches at once.
	 */
	void handleMobileCompetition(AuthCallback svc) {
		Log.info("Competing mobile RO selection: switch to RW");
		state = 4;
		if (connection.isConnected()) {
			Log.info("Switching to RW");
			markReadWriteSelected(svc);
		} else {
			connection.open(loginParams);
		}
	}

	/**
	 * When the connection has to be reopened, state 2 stays set so the next authenticate call
	 * proceeds; a connected one logs out the session and finishes immediately with state 0.
	 */
	protected void handleCompetingSelection(AuthCallback svc, SessionContext ctx) {
		Log.info("Competing selection: disconnect another session");
		state = 2;
		if (connection.isConnected()) {
			connection.logout();

			Log.info("Continue logon");
			state = 0;
			ctx.endDecision();
			svc.proceed();
		} else {
			connection.open(loginParams);
		}
	}

	private void startDecisionTimeout() {
		// Gives the user 30000 ms (30 s) to decide; the task receives this handler.
		DelayedTasks.schedule("waiting-for-user-decision", 30000, new DecisionTimeoutTask(this));
	}

	private void disconnectAndRetry() {
		connection.logout();
		connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
		// Reconnection is attempted 500 ms after logout and disconnect.
		DelayedTasks.schedule("", 500, new ReconnectTask(this));
	}

	/**
	 * Package-level entry point through which helper tasks can reach the private
	 * disconnectAndRetry.
	 */
	static void retryAfterDisconnect(AbstractConnectionHandler handler) {
		handler.disconnectAndRetry();
	}

}
