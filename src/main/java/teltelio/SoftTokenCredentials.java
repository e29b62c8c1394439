/*
 * Answers the server's authorization with signatures made from a shared secret. The text
 * authorization message and the challenge taken from a binary ChallengeRequest are each signed
 * with HMAC-SHA256, wrapped as a ChallengeAnswer, and passed with the address and session id to
 * the logon session. The session receives the answers; none are returned to the caller.
 */
package teltelio;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import jconnection.service.ServiceType;

import jutils.Log;

import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.MessageEncoder;
import obtator.teltelio.TokenType;

/**
 * A soft token: a secret shared with the server. It signs the start of the
 * authorization (answered as type "c") and the server's challenge (answered
 * raw, as type "xyz") with HMAC-SHA256.
 */
public class SoftTokenCredentials implements LoginCredentials
{
	private final String user;
	private final String secret;
	/**
	 * Must be set through setSession before either authorize method runs, because answer passes
	 * its message to this session.
	 */
	private LogonSession session;

	public SoftTokenCredentials(String user, String secret)
	{
		this.user = user;
		this.secret = secret;
	}

	public void setSession(LogonSession session)
	{
		this.session = session;
	}

	public String getUsername(ServiceType serviceType)
	{
		return user;
	}

	public String getPassword()
	{
		// No password; the secret answers through signatures instead.
		return null;
	}

	public TokenType getTokenType()
	{
		return TokenType.TOKEN;
	}

	public boolean isValid()
	{
		return !Log.isEmpty(secret);
	}

	public boolean isTokenBased()
	{
		return true;
	}

	public void authorize(String address, String authMsg, Integer mobileSessionId)
	{
		// The message text is signed as its UTF-8 bytes.
		answer(address, "c", sign(secret, authMsg.getBytes(StandardCharsets.UTF_8)), mobileSessionId);
	}

	public void authorize(String address, byte[] msg, Integer mobileSessionId)
	{
		ChallengeRequest challenge = new ChallengeRequest();
		// Only a message whose class id is ChallengeRequest's and that parses answers. Any other
		// message is ignored without an answer or an error.
		if (MessageEncoder.readClassId(msg) == ChallengeRequest.CLASS_ID && challenge.parse(msg.length, msg, 0))
			answer(address, "xyz", sign(secret, challenge.getChallenge()), mobileSessionId);
	}

	private void answer(String address, String type, byte[] signature, Integer mobileSessionId)
	{
		byte[] payload = new MessageEncoder(ChallengeAnswer.CLASS_ID, signature).encode();
		session.onAuthMessage(new ClientAuthMessage(mobileSessionId, address, type, payload));
	}

	public static byte[] sign(String secret, byte[] data)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			// The key is the secret's UTF-8 bytes. Any failure to create or initialise the MAC is
			// rethrown unchecked as IllegalStateException.
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return mac.doFinal(data);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
