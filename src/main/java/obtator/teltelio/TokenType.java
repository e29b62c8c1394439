package obtator.teltelio;

/**
 * How a login proves the user: password challenge, session token, or a soft token.
 */
public enum TokenType
{
	PWD, SOFT, TOKEN
}
