package teltelio;

import jconnection.service.ServiceType;

import obtator.teltelio.TokenType;

/**
 * Credentials that answer the server's authorization themselves, such as a
 * soft token; their answers come back through LogonSession.onAuthMessage.
 */
public interface LoginCredentials
{
	String getUsername(ServiceType serviceType);

	String getPassword();

	TokenType getTokenType();

	boolean isValid();

	boolean isTokenBased();

	void authorize(String address, String authMsg, Integer mobileSessionId);

	void authorize(String address, byte[] msg, Integer mobileSessionId);
}
