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

	@Override
	public void onAuthResponse(FarmMessage msg)
	{
		boolean fallback = LogonSession.fallbackMode;
		if (msg != null)
			FarmAuthenticator.sendFarmMessage(authenticator, msg);
		if (!fallback && !FarmAuthenticator.getAuthQuery(authenticator).isReady() && !FarmAuthenticator.getAuthQuery(authenticator).isPending())
			return;

		FarmAuthenticator.getAuthSession(authenticator).onAuthenticationCompleted();
	}

	@Override
	public void onAbort()
	{
		Log.trace("User abort is not supported for farm logon");
	}


	@Override
	public void onWrongPassword()
	{
		FarmAuthenticator.getAuthSession(authenticator).onIncorrectPassword();
	}

	@Override
	public void onAuthFailed(String message)
	{
		FarmAuthenticator.getAuthSession(authenticator).onAuthError(message);
	}
}
