package obtator.jconnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import obtator.feature.welcome.WelcomeScreen;

/**
 * The welcome screen's action once the login is sent: the screen goes away
 * while the server answers; the answer brings up the main window or the
 * screen again.
 */
class WelcomeDoneHandler implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		WelcomeScreen.close();
	}
}
