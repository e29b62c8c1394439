package obtator.jconnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The welcome screen's Abort while the login connects.
 */
class WelcomeAbortHandler implements ActionListener {

	private final LoginThread thread;

	WelcomeAbortHandler(LoginThread thread) {
		this.thread = thread;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		thread.setAborted(true);
	}
}
