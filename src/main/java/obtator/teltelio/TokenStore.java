package obtator.teltelio;

import java.math.BigInteger;

/**
 * The session token of an earlier login, and the body of the auth frames.
 */
public class TokenStore
{
	/** The session token of an earlier login; none is kept between logins here. */
	public static BigInteger getSessionToken()
	{
		return null;
	}

	/** The body of a 35=y frame: the payload as it is. */
	public static byte[] encodeMessage(byte[] payload)
	{
		return payload;
	}
}
