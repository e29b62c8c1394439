/*
 * Routes AuthListener callbacks from the farm AuthQuery back to the owning FarmAuthenticator and
 * its AuthSession. Replies are sent out, and password and failure results become session
 * notifications.
 */
package teltelio;

import jutils.Log;

import obtator.teltelio.AuthListener;
import obtator.teltelio.FarmMessage;

class FarmLogonCallback implements AuthListener
{
	final FarmAuthenticator authenticator;

	FarmLogonCallback(FarmAuthenticator authenticator)
	{
		this.authenticator = authenticator;
	}

	/**
	 * Any reply is forwarded first. Completion is reported only when the query is ready or
	 * pending, or always in fallback mode.
	 */
	@Override
	public void onAuthResponse(FarmMessage msg)
	{
		boolean fallback = LogonSession.fallbackMode;
		if (msg != null)
			authenticator.sendFarmMessage(msg);
		if (!fallback && !authenticator.getAuthQuery().isReady() && !authenticator.getAuthQuery().isPending())
			return;

		authenticator.getAuthSession().onAuthenticationCompleted();
	}

	@Override
	public void onAbort()
	{
		Log.trace("User abort is not supported for farm logon");
	}


	@Override
	public void onWrongPassword()
	{
		authenticator.getAuthSession().onIncorrectPassword();
	}

	@Override
	public void onAuthFailed(String message)
	{
		authenticator.getAuthSession().onAuthError(message);
	}
}
