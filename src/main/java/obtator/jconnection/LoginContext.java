package obtator.jconnection;

import obtator.jclient.login.LoginClient;

public interface LoginContext {

	boolean isReadWriteSwitching();

	boolean requiresAuth();

	AuthTimeoutStrategy getAuthTimeoutStrategy();

	/** True while a person follows the login on the welcome screen. */
	boolean isInteractive();

	int getAttemptCount();

	void incrementAttempts();

	LoginClient getLoginParams();

	RenewOnDemand getRenewOnDemand();

	ConnectionConfig getConnectionConfig();
}
