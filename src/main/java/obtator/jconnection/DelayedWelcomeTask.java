package obtator.jconnection;

import obtator.feature.welcome.WelcomeScreen;

class DelayedWelcomeTask implements Runnable {

	private final LoginThread thread;

	DelayedWelcomeTask(LoginThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		WelcomeScreen.refresh();
	}
}
