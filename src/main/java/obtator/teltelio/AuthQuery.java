package obtator.teltelio;

import java.math.BigInteger;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.jclient.login.LoginClient;

/**
 * The AUTH_QUERY request: which farm, how the user authenticates.
 */
public class AuthQuery
{
	private final LoginClient loginClient;
	private BigInteger sessionToken;
	private int requestId;
	private int flags;
	private int farmId;
	private int requestType;
	private boolean pending;

	public AuthQuery(LoginClient loginClient)
	{
		this.loginClient = loginClient;
	}

	public void setSessionToken(BigInteger value)
	{
		sessionToken = value;
	}

	public void setRequestId(int value)
	{
		requestId = value;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public void setFarmId(int value)
	{
		farmId = value;
	}

	public void setRequestType(int value)
	{
		requestType = value;
	}

	/** Hands the query to the listener, which writes it out; it then waits for its answer. */
	public void send(AuthListener listener, SessionContext session) throws Exception
	{
		FixMessage msg = new FixMessage(FixConstants.AUTH_QUERY)
				.set(FixConstants.SENDER, loginClient.getSenderId())
				.set(FixConstants.REQUEST_ID, requestId)
				.set(FixConstants.FARM_ID, farmId)
				.set(FixConstants.REQUEST_TYPE, requestType)
				.set(FixConstants.FLAGS, flags)
				.set(FixConstants.SESSION_TOKEN, sessionToken);
		pending = false;
		listener.onAuthResponse(new FarmMessage(msg.toFrame()));
		pending = true;
	}

	/** A query with a session token needs no challenge. */
	public boolean isReady()
	{
		return sessionToken != null;
	}

	/** The query went out and waits for its answer. */
	public boolean isPending()
	{
		return pending;
	}
}
