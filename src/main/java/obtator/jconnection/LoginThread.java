/*
 * Performs the login for a ClientConnection on its own thread, retrying after each failure with a
 * delay taken from the connection. Interactive contexts go through connectWithRetries, which
 * drives the welcome screen and can be aborted through setAborted. Other contexts use
 * waitBeforeLogin, which only logs and sleeps. On failure, renew on demand reuses the renew delay;
 * otherwise the connection is deactivated and moved to its next attempt. The attempt count lives
 * in the LoginContext and is incremented after each completed wait.
 */
package obtator.jconnection;

import obtator.feature.welcome.WelcomeScreen;
import obtator.ji18n.Messages;
import obtator.jutils.Flags;
import obtator.jutils.Log;
import obtator.jutils.NamedThread;
import obtator.jutils.thread.Timers;
import obtator.trader.common.tag.LocalizedTag;

public class LoginThread extends NamedThread {

	private static final LocalizedTag connectionErrorTag = new LocalizedTag("Connection_error");
	private static final LocalizedTag connectionErrorConnectingTag = new LocalizedTag("Connection_error_connecting");
	private static final LocalizedTag authenticatingTag = new LocalizedTag("Attempt_N_Authenicating");

	/**
	 * The initial delay is slept in slices of at most 1000 ms, so an abort is noticed within about
	 * a second.
	 */
	private static final int maxSleepMs = 1000;

	/**
	 * The retry wait checks for an abort every 250 ms.
	 */
	private static final int pollIntervalMs = 250;

	private final ClientConnection connection;
	private final LoginContext loginContext;
	private final int delayMs;
	private final boolean autoReconnect;

	/**
	 * Volatile, so a value set through setAborted on another thread is seen by the wait loops.
	 */
	private volatile boolean aborted;

	public LoginThread(LoginContext theLoginContext, ClientConnection theConnection, int theDelayMs, boolean theAutoReconnect) {
		super("Login");
		loginContext = theLoginContext;
		connection = theConnection;
		delayMs = theDelayMs;
		autoReconnect = theAutoReconnect;
	}

	@Override
	public void run() {
		Log.info("Starting");

		if (!loginContext.isInteractive()) {
			waitBeforeLogin();
		} else {
			connectWithRetries();
		}

		// Shows the final attempt count, whichever path ran.
		WelcomeScreen.setAttempt(loginContext.getAttemptCount());
		Log.info("Terminating");
	}

	private void connectWithRetries() {
		aborted = false;
		WelcomeScreen.reset();
		WelcomeScreen.setAction(new WelcomeAbortHandler(this));
		Timers.schedule(100, new DelayedWelcomeTask());

		boolean running = true;
		while (running) {

			Exception failure;
			try {
				boolean firstAttempt = loginContext.getAttemptCount() == 1;

				// With autoReconnect the delay precedes every attempt, otherwise only the first,
				// and a zero or negative delay skips it. Example: delayMs 2500 sleeps 1000, 1000
				// and then 500 ms, checking for an abort after each slice.
				if ( delayMs > 0 && ( autoReconnect || firstAttempt) ) {
					updateWelcomeState();
					if (autoReconnect) {
						WelcomeScreen.setStatus(Messages.get("Step0"), false);
					} 
					showCountdown(delayMs);
					int sleepTime = delayMs;
					while (sleepTime > 0) {
						Thread.sleep(Math.min(sleepTime, maxSleepMs));
						if (aborted) {
							connection.abort("User abort");
							running = false;
							break;
						}
						sleepTime -= maxSleepMs;
					}
					if (!running) {
						return;
					}
				}

				boolean renewOnDemand = loginContext.getRenewOnDemand().on();
				// Stays 0 when renew on demand is off, which also skips the auth countdown below.
				int authTimeout = renewOnDemand ? connection.getAuthTimer().getTimeout() : 0;

				if (firstAttempt) {
					WelcomeScreen.setStatus(Messages.get("Step0"), false);
				} else {
					String message = connectionErrorConnectingTag.format(new String[] {
							String.valueOf(loginContext.getAttemptCount())
					});

					WelcomeScreen.showState(message, "connect", "reconnect");
					WelcomeScreen.setStatus(message, false);
				}

				if (authTimeout > 0) {
					showCountdown(authTimeout);
				}

				// If startLogin returns normally, the thread ends after the status updates; any
				// exception falls through to the retry handling.
				connection.startLogin(authTimeout);

				WelcomeScreen.setStatus(
					firstAttempt ? Messages.get("Authenicating") : authenticatingTag
					.format(new String[] { String.valueOf(loginContext.getAttemptCount()) }), false);

				// From here the countdown follows the login timer instead of the auth timeout.
				showCountdown(connection.getLoginTimer().getTimeout());

				WelcomeScreen.setAction(new WelcomeDoneHandler());

				return;

			} catch (Exception ex) {
				failure = ex;
			}

			connection.reportError(failure.toString());
			Log.warning("Error: creating socket failed: " + connection.getAddress() + " \n" + failure);

			// An abort requested during the attempt stops the thread without another retry.
			if (aborted) {
				connection.abort(failure.toString());
				return;
			}

			// Renew on demand keeps the connection active and waits the renew delay; otherwise the
			// connection is deactivated and advanced before the reconnect delay.
			int to = 0;
			if (loginContext.getRenewOnDemand().on()) {
				to = connection.getRenewDelay();
			} else {
				connection.setActive(false);
				connection.nextAttempt();
				to = connection.getReconnectDelay();
			}

			String message = connectionErrorTag.format(new String[] {
					String.valueOf(loginContext.getAttemptCount())
			});

			updateWelcomeState();
			WelcomeScreen.showState(message, "wait", "reconnect");
			showCountdown(to);
			int sleepTimer = to;
			while (true) {
				if (sleepTimer > 0) {
					// When Log.pause returns false, the thread ends without a further attempt.
					if (Log.pause((long) Math.min(sleepTimer, pollIntervalMs))) {

						/* here we wait for certain amount of time */

						if (aborted) {
							connection.abort(failure.toString());
							running = false;
							break;
						} else {
							// Example: with to = 600 the pauses are 250, 250 and 100 ms, as
							// sleepTimer goes 600, 350, 100 and then -150.
							sleepTimer -= pollIntervalMs;
						}
					} else {
						return;
					}

				} else {
					/*
					 * time is up, we retry anyway... unconditionally
					 */
					break;
				}
			}

			// Incremented only after a full wait, so an aborted wait leaves the count unchanged.
			loginContext.incrementAttempts();
			WelcomeScreen.setAttempt(loginContext.getAttemptCount());

		}
	}

	private void showCountdown(int to) {
		// Converts milliseconds to whole seconds, rounding up: 2500 gives 3, 1000 gives 1 and 0
		// gives 0.
		WelcomeScreen.setCountdown((int) Math.ceil(to / 1000.0));
	}

	private void updateWelcomeState() {
		// The first call fills in the current login from the login parameters; later calls only
		// refresh the screen.
		if (WelcomeScreen.getCurrentLogin() == null) {
			WelcomeScreen.setCurrentLogin(loginContext.getLoginParams().getLoginInfo());
		} else {
			WelcomeScreen.refresh();
		}

		WelcomeScreen.setAttempt(loginContext.getAttemptCount());
	}

	/**
	 * Logs in without driving the welcome screen, retrying after each failure
	 * until the wait before the next attempt is interrupted.
	 */
	private void waitBeforeLogin() {
		while (true) {
			try {

				/*
				 * In auto reconnect mode we wait before every attempt, otherwise
				 * only before the first one.
				 */
				if (autoReconnect //
					|| (loginContext.getAttemptCount() == 1 && 0 < delayMs)) {
					Thread.sleep(delayMs);
				}

				if (loginContext.getAttemptCount() > 1) {
					Log.info("Login in progress(in background) (attempt #" + loginContext.getAttemptCount() + ")");
				}

				boolean renewOnDemand = loginContext.getRenewOnDemand().on();
				int authTimeout = renewOnDemand ? this.connection.getAuthTimer().getTimeout() : 0;

				this.connection.startLogin(authTimeout);
				return;

			} catch (Exception ex) {
				Log.error("Error: creating socket failed", ex);

				int to = 0;
				if (loginContext.getRenewOnDemand().on()) {
					to = this.connection.getRenewDelay();
				} else {
					this.connection.setActive(false);
					this.connection.nextAttempt();
					to = this.connection.getReconnectDelay();
				}

				// When Flags.sleep returns false, the background login ends without retrying; this
				// path never checks aborted.
				if (!Flags.sleep((long) to)) {
					return;
				}
				this.loginContext.incrementAttempts();

				WelcomeScreen.setAttempt(this.loginContext.getAttemptCount());
			}
		}
	}

	void setAborted(boolean value) {
		aborted = value;
	}
}
