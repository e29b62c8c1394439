/*
 * What a login flow needs from its connection: the login client, sending raw frames and text
 * messages, the session context, the token type, and reports of completion and failure.
 */
package teltelio;

import java.io.IOException;

import obtator.jclient.login.LoginClient;
import obtator.teltelio.SessionContext;
import obtator.teltelio.TokenType;

public interface AuthSession
{
	LoginClient getLoginClient();

	void onAuthenticationCompleted();

	void sendFixFrame(byte[] payload) throws IOException;

	void writeMessage(String message);

	SessionContext getSession();

	TokenType getTokenType();

	void onAuthError(String message);

	void onIncorrectPassword();
}
