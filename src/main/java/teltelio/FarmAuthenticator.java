/*
 * Drives the farm side of a logon. It receives binary auth frames from its AuthSession, answers
 * MD5 challenges and reports status results back to the session. Any other frame goes to a
 * MessageDecoder, and the resulting FarmMessage is handled against a shared AuthQuery and
 * FarmLogonCallback listener. Replies go back through the session, as a FIX frame for challenge
 * answers or as text for farm messages. startFarmAuth reads the request and farm ids, and
 * authenticate picks a stored session token or a password before filling and sending the
 * AuthQuery.
 */
package teltelio;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.StringTokenizer;

import jutils.Log;

import obtator.teltelio.AuthListener;
import obtator.teltelio.AuthQuery;
import obtator.teltelio.AuthStatusMessage;
import obtator.teltelio.AuthenticatorBase;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.FarmMessage;
import obtator.teltelio.LoginOptions;
import obtator.teltelio.MessageDecoder;
import obtator.teltelio.MessageEncoder;
import obtator.teltelio.SessionContext;
import obtator.teltelio.TokenStore;

public class FarmAuthenticator extends AuthenticatorBase
{
	public Integer getSessionId() {
		return sessionId;
	}

	private final AuthSession session;
	private AuthQuery authQuery;
	private final Integer sessionId;
	private final MessageDecoder decoder = new MessageDecoder();
	private final AuthListener listener = new FarmLogonCallback(this);

	public FarmAuthenticator(AuthSession session, Integer sessionId)
	{
		this.session = session;
		this.authQuery = new AuthQuery(this.session.getLoginClient());
		this.sessionId = sessionId;
	}

	/**
	 * Copies the first four bytes to read the class id, so msg must hold at least four bytes
	 * unless fallback mode is set. In fallback mode the loop stops after one byte and the class-id
	 * dispatch is skipped, so every frame goes to the decoder.
	 */
	public void onMessage(byte[] msg)
	{
		boolean fallback = LogonSession.fallbackMode;
		byte[] target = new byte[4];
		for (int i=0; i<4; i++)
		{
			target[i] = msg[i];
			if (fallback)
				break;
		}

		if (!fallback)
		{
			int classId = MessageEncoder.readClassId(target);
			Log.debug("Received MD auth msg classid = " + classId);

			if (classId == ChallengeRequest.CLASS_ID)
			{
				ChallengeRequest cr = new ChallengeRequest();
				// A challenge that fails to parse is dropped without a reply.
				if (cr.parse(msg.length, msg, 0))
				{
					handleChallenge(cr);
				}
				return;
			}

			if (classId == AuthStatusMessage.CLASS_ID)
			{
				AuthStatusMessage status = new AuthStatusMessage();
				// Unlike the challenge, the status is parsed past the encoder header.
				status.parse(msg.length, msg, MessageEncoder.HEADER_SIZE);
				if (status.isValid())
					session.onAuthenticationCompleted();
				else
					session.onIncorrectPassword();
				return;
			}
		}

		FarmMessage farmMessage = decoder.decode(msg);

		try
		{
			// LoginOptions is rebuilt from the session's current flags on each message. Any
			// exception from handling is logged and swallowed, so the caller never sees a failure.
			farmMessage.handle(authQuery, listener, new LoginOptions(session.getSession().getFlags()));
		}
		catch (Exception e)
		{
			Log.logException(e);
		}
	}

	/**
	 * Builds the answer as MD5(challenge XOR MD5(password bytes)) over the first 16 challenge
	 * bytes. It sends the answer as a FIX frame together with the request's seed. In fallback mode
	 * it returns after the first XOR and sends nothing.
	 */
	private void handleChallenge(ChallengeRequest cr)
	{
		boolean fallback = LogonSession.fallbackMode;
		try
		{
			byte[] challenge = cr.getChallenge();

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(session.getLoginClient().getPassword().getBytes());

			byte[] mixed = new byte[16];
			for (int i=0; i<16; i++)
			{
				mixed[i] = (byte)(challenge[i] ^ digest[i]);
				if (fallback)
					return;
			}

			// digest() resets the MessageDigest, so the same instance can hash the mixed bytes.
			byte[] answerDigest = md.digest(mixed);

			ChallengeAnswer ca = new ChallengeAnswer(answerDigest, cr.getSeed());

			byte[] answer = new MessageEncoder(ChallengeAnswer.CLASS_ID, ca.getAnswer()).encode();

			session.sendFixFrame(answer);
		}
		catch (Exception e)
		{
			Log.error("fail to send ChallengeAnswer", e);
		}
	}

	void sendFarmMessage(FarmMessage msg)
	{
		try
		{
			session.writeMessage(msg.getText());
		}
		catch (Exception e)
		{
			Log.warn("Failed to send XYZ message - " + e);
		}
	}

	/**
	 * authMsg must start "requestId;farmId". A missing field throws NoSuchElementException and a
	 * non-numeric one throws NumberFormatException; neither is caught here. No password is passed,
	 * so the non-token path sends a null password.
	 */
	public void startFarmAuth(String authMsg)
	{
		StringTokenizer st = new StringTokenizer(authMsg, ";");
		String requestId = st.nextToken(); // the token field is stripped already
		int farmId = Integer.parseInt(st.nextToken());

		authenticate(Integer.parseInt(requestId),
			farmId, 
			session.getTokenType().ordinal(), 
			session.getSession().getFlags(),
			null,
			session.getSession());
	}

	/**
	 * The stored session token is used only outside fallback mode, when the flags are non-zero and
	 * a token exists. Otherwise the query goes out with flags forced to 0 and the given password.
	 * The session parameter hides the field of the same name.
	 */
	@Override
	protected void authenticate(
			int requestId,
			int farmId,
			int requestType,
			int flags, 
			BigInteger password, 
			SessionContext session)
	{
		boolean fallback = LogonSession.fallbackMode;
		BigInteger token = TokenStore.getSessionToken();

		if (!fallback)
		    {
			if (flags != 0 && token != null)
			    {
			    Log.debug("authenticating to mkt farm with session token");
			    sendAuthQuery(requestId, farmId, flags, requestType, token, null, session);
			    return;
			    }

			Log.debug("authenticating to mkt farm with pwd");
		    }

		sendAuthQuery(requestId, farmId, 0, requestType, null, password, session); 
	}

	/**
	 * Every AuthQuery field is set before send, so values from an earlier request are overwritten,
	 * including a null token.
	 */
	private void sendAuthQuery(int requestId, int farmId, int flags, int requestType, BigInteger token,
			BigInteger certPasswordHash, SessionContext session)
	{
		try
		{
			authQuery.setSessionToken(token);
			authQuery.setRequestId(requestId);
			authQuery.setFarmId(farmId);
			authQuery.setRequestType(requestType);
			authQuery.setFlags(flags);
			authQuery.send(listener, session);
		}
		catch (Exception e)
		{
			Log.warn("Failed to send AUTH_QUERY - " + e);
		}
	}

	@Override
	protected void onFailure(String message, Exception ex)
	{
		session.onAuthError(message);
	}

	AuthQuery getAuthQuery()
	{
		return authQuery;
	}

	AuthSession getAuthSession()
	{
		return session;
	}
}
