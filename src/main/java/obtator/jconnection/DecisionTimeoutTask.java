package obtator.jconnection;

import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * Ends the login when the user has not decided about a competing session in time.
 */
class DecisionTimeoutTask implements Runnable {

	private final AbstractConnectionHandler handler;

	DecisionTimeoutTask(AbstractConnectionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.isPendingUserDecision()) {
			handler.setState(0);
			SwingUtilities.invokeLater(SessionDialog::close);
			handler.getConnection().abort(Language.getString("Decision_timed_out"));
		}
	}
}
