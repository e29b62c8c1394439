/*
 * A task whose run refreshes the welcome screen, showing or hiding it by its closed mark.
 */
package obtator.jconnection;

import obtator.feature.welcome.WelcomeScreen;

class DelayedWelcomeTask implements Runnable {

	@Override
	public void run() {
		WelcomeScreen.refresh();
	}
}
