/*
 * Settles a login that meets a competing session. For the same user it goes straight to the
 * read/write path; for another user it shows the handler's dialog, with itself as the listener.
 * Each choice acts only while the handler still waits for a user decision. So a click that comes
 * late, after a timeout or after another choice, does nothing.
 */
package obtator.jconnection;

import java.util.Date;

import obtator.teltelio.AuthCallback;
import obtator.teltelio.SessionContext;

/**
 * Asks the user, on the event thread, about a competing session and carries
 * out the choice; a user who chose read/write before gets it again.
 */
class AuthDecisionTask implements Runnable, DialogListener {

	private final AbstractConnectionHandler handler;
	private final boolean sameUser;
	private final AuthCallback svc;
	private final SessionContext ctx;
	private final String username;
	private final Date expires;

	AuthDecisionTask(AbstractConnectionHandler handler, boolean disablePlaceholder, boolean sameUser, AuthCallback svc,
			SessionContext ctx, String username, Date expires) {
		this.handler = handler;
		this.sameUser = sameUser;
		this.svc = svc;
		this.ctx = ctx;
		this.username = username;
		this.expires = expires;
	}

	@Override
	public void run() {
		if (sameUser) {
			onReadWrite();
		} else {
			handler.showDialog(username, expires, handler.getParentWindow(), this);
		}
	}

	private boolean isWaiting() {
		return handler.isPendingUserDecision();
	}

	@Override
	public void onDisconnectOther() {
		if (isWaiting()) {
			// Unlike the other two choices, this one does not call endDecision on the context
			// itself.
			handler.handleCompetingSelection(svc, ctx);
		}
	}

	@Override
	public void onReadWrite() {
		if (isWaiting()) {
			ctx.endDecision();
			handler.handleMobileCompetition(svc);
		}
	}

	@Override
	public void onCancel() {
		if (isWaiting()) {
			ctx.endDecision();
			handler.cancelAuthentication(svc);
		}
	}
}
