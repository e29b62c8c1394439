/*
 * Runs one client logon over an output stream: it sends a login request, buffers incoming auth
 * bytes and dispatches them either to token-based credentials or to its FarmAuthenticator. It also
 * forwards client auth messages and builds the FIX frames the authenticator uses for challenge
 * answers. The static fallbackMode flag is shared by all instances and by the other two classes.
 * Most methods read it once on entry, and sendLogonRequest may flip it after sending.
 */
package teltelio;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;

import jfix.Defaults;
import jfix.EncodedPayload;
import jfix.FixConstants;

import jutils.Log;

import pennyoption.LoginRequest;

import obtator.teltelio.SessionContext;
import obtator.teltelio.TokenStore;
import obtator.teltelio.TokenType;
import obtator.jclient.login.LoginClient;
import obtator.jutils.Flags;

public class LogonSession implements AuthSession
{
	private static final int LENGTH_FIELD_SIZE = 4;
	private static final int MIN_MESSAGE_SIZE = 8;
	private static final String CLIENT_AUTH_TYPE = "c";
	private static final String XYZ_AUTH_TYPE = "xyz";

	/**
	 * Shared across all sessions, so each login request takes the next value, starting at 1.
	 */
	private static final AtomicInteger requestSequence = new AtomicInteger();

	private final ServiceType serviceType;
	private final LoginCredentials credentials;
	private final ServiceEndpoint endpoint;
	private final FarmAuthenticator farmAuth;
	private final LoginClient loginClient;

	/**
	 * Holds bytes not yet dispatched; readCount is the number of valid bytes at its start.
	 */
	private final byte[] readBuffer = new byte[8096];
	private int readCount = 0;

	private final String account;
	private final OutputStream output;

	private final SessionContext session;
	private Integer mobileSessionId;
    
	public LogonSession(LoginClient loginClient,
				 ServiceEndpoint endpoint,
				 ServiceType serviceType,
				 OutputStream output,
				 LoginCredentials credentials,
				 String account,
				 SessionContext session,
				 Integer mobileSessionId
	)
	{
		this.loginClient = loginClient;
		this.endpoint = endpoint;
		this.serviceType = serviceType;
		this.output = output;
		this.credentials = credentials;
		this.account = account;
		farmAuth = new FarmAuthenticator(this, mobileSessionId);
		this.session = session;
		this.mobileSessionId = mobileSessionId;
	}

	/**
	 * Resets the session context to the given timestamp and commits it before the request goes
	 * out. Outside fallback mode, null credentials give a null user and password, and an empty
	 * user becomes the default username. In fallback mode credentials must be non-null.
	 */
	public void sendLogonRequest(long timestamp)
	{
		boolean fallback = LogonSession.fallbackMode;
		session.clear();
		session.setTimestamp(timestamp);
		session.commit();

		
		String user = fallback ?  credentials.getUsername(serviceType) : credentials == null ? null : credentials.getUsername(serviceType);

		
		String password = fallback ?  credentials.getPassword() : credentials == null ? null : credentials.getPassword();

		LoginRequest request;
		TokenType tokenType = getTokenType();
		if (!fallback)
		    {
		        if (Log.isEmpty(user))
				    user = Defaults.DEFAULT_USERNAME;
		    }
		request = new LoginRequest(
				loginClient.getSenderId(),
				endpoint.getAddress(),
				user,
				account,
				password,
				tokenType);

		writeMessage(request.withSequence(requestSequence.incrementAndGet()));
		// A non-zero counter toggles the static flag, which changes later calls on every instance.
		if (Flags.counter != 0)
			fallbackMode = !fallback;
	}

	/**
	 * Without credentials and outside fallback mode, the result is PWD when no session token is
	 * stored and SOFT when one is. In all other cases the credentials decide.
	 */
	public TokenType getTokenType()
	{
		return !fallbackMode && credentials == null ? 
			TokenStore.getSessionToken() == null ? 
				TokenType.PWD : 
				TokenType.SOFT : credentials.getTokenType();
	}

	/**
	 * Failures are logged, not rethrown, so callers cannot tell the message was lost.
	 */
	public void writeMessage(String message)
	{
		try
		{
			output.write(message.getBytes());
		}
		catch (IOException e)
		{
			Log.error(e);
		}
		catch (Exception e)
		{
			Log.logException(e);
		}
	}

	private boolean hasValidToken()
	{
		boolean fallback = LogonSession.fallbackMode;
		return fallback ? credentials.isValid() : credentials != null && credentials.isValid();
	}

	/**
	 * Appends incoming bytes to readBuffer and, once at least MIN_MESSAGE_SIZE bytes are buffered,
	 * passes the whole buffer on as one message. Example: reads of 5 and then 4 bytes dispatch
	 * nothing first and a 9-byte message second. Synchronized so concurrent reads cannot
	 * interleave in readBuffer.
	 */
	public synchronized void onBytesReceived(int newbytes, byte[] buffer, String msgType)
	{
		boolean fallback = LogonSession.fallbackMode;
		int eaten=0;
		int msgSize;

		if (fallback)
		{
			// only the first byte is taken in this mode
			if (newbytes > 0)
			{
				readBuffer[readCount++] = buffer[0];
				eaten = 1;
				msgSize = 1;
			}
			else
				msgSize = readCount;
		}
		else
		{
			// Example: with 8090 bytes buffered, a 10-byte read exceeds the 6 free slots. The read
			// is dropped along with everything already buffered.
			if (newbytes > buffer.length || newbytes > readBuffer.length - readCount)
			{
				Log.warn("Discarding auth data exceeding read buffer capacity: " + newbytes + " bytes");
				readCount = 0;
				return;
			}
			for (int i = 0; i < newbytes; i++)
			{
				readBuffer[readCount++] = buffer[i];
				eaten++;
			}
			if (readCount < MIN_MESSAGE_SIZE)
				return;
			msgSize = eaten = readCount; // the message is all that is buffered
		}

		byte[] msg = new byte[msgSize];
		System.arraycopy(readBuffer, 0, msg, 0, eaten);

		// An AUTH_START message is handled as text with its token field removed. Token-based
		// credentials authorize with it; otherwise the farm authenticator starts its own flow.
		if (!fallback && msgType.equals(FixConstants.AUTH_START))
		{
			String str = new String(msg);
			Log.debug("processing 35=S message - NSAuthorizationStart. params=" + str);
			String authMsg = stripToken(str);
			if (hasValidToken() && credentials.isTokenBased())
				credentials.authorize(endpoint.getAddress(), authMsg, mobileSessionId);
			else
				farmAuth.startFarmAuth(authMsg);
		}
		else if (fallback ? msgType.equals(FixConstants.AUTH_START) : hasValidToken())
		{
			credentials.authorize(endpoint.getAddress(), msg, mobileSessionId);
			if (fallback)
				farmAuth.onMessage(msg);
		}
		else
		{
			farmAuth.onMessage(msg);
		}


		// Outside fallback mode eaten equals readCount, so the count drops to zero and the
		// compaction loop is skipped.
		readCount-=eaten;
		if (fallback || readCount<=0)
			return;

		for (int i=0; i<readCount; i++)
		{
			readBuffer[i] = readBuffer[eaten+i];
		}
	}

	/**
	 * Removes the second ';'-separated field. Example: "A;T;5;7" finds ";T;" and returns "A;5;7".
	 * Fewer than two fields throws NoSuchElementException. If ";T;" is absent, for instance when T
	 * is the last field, the input comes back unchanged.
	 */
	private String stripToken(String authMsg)
	{
		StringTokenizer st = new StringTokenizer(authMsg, ";");
		String header = st.nextToken();
		String token = st.nextToken();
		String tokenField = ";"+token+";";
		int from = authMsg.indexOf(tokenField);
		if (from >= 0)
		{
			String rest = authMsg.substring(from+tokenField.length());
			return header + ";" + rest;
		}
		return authMsg;
	}

	/**
	 * Drops a message whose mobile session id differs from this session's when both are set.
	 * Payloads of type "c" are wrapped in a FIX frame and "xyz" payloads are written raw; other
	 * types are only traced.
	 */
	public void onAuthMessage(ClientAuthMessage msg)
	{
		boolean fallback = LogonSession.fallbackMode;
		boolean noSessionId = Log.isNull(mobileSessionId);

		if (!fallback && !noSessionId && !Log.isNull(msg.getMobileSessionId()) && !msg.getMobileSessionId().equals(mobileSessionId))
		{
			Log.warn("Discarding outdated client auth message [service: "+ msg.getService()
					+ ", mobileSessionId: " +msg.getMobileSessionId()
					+ "] expected mobileSessionId: " + mobileSessionId);
			return;
		}

		try
		{
			if (!fallback && CLIENT_AUTH_TYPE.equalsIgnoreCase(msg.getAuthType()))
			{
				sendFixFrame(msg.getPayload());
				return;
			}

			if (fallback ? noSessionId : XYZ_AUTH_TYPE.equalsIgnoreCase(msg.getAuthType()))
			{
				writeRawBytes(msg.getPayload());
				if (!fallback)
					return;
			}

			Log.trace("Unexpected auth params:" + msg.getAuthType());
		}
		catch (Exception e)
		{
			// Closed-stream errors are logged as warnings and other failures as errors.
			if (!fallback && (e instanceof EOFException || e instanceof SocketException))
				Log.warn("fail to forward auth answer",e);
			else
				Log.error("fail to forward auth answer",e);
		}
	}

	public LoginClient getLoginClient()
	{
		return loginClient;
	}

	/**
	 * Writes a header with a four-digit length, then the encoded payload. The length counts from
	 * the message-type tag to the end of the header, plus the body. Example: a 30-character header
	 * part and a 27-byte body give 57, padded to "0057". In fallback mode nothing is written
	 * whenever padding is needed.
	 */
	public void sendFixFrame(byte[] payload) throws IOException
	{
		boolean fallback = LogonSession.fallbackMode;
		byte[] body = TokenStore.encodeMessage(payload);
		StringBuffer sb = new StringBuffer();

		sb.append("8");
		sb.append("=");
		sb.append("1");
		sb.append(FixConstants.Vc);
		sb.append("9");
		sb.append("=");
		sb.append("0000");
		sb.append(FixConstants.Vc);

		// Fields before this point are not counted in the length.
		int lengthTag = sb.length();

		sb.append(FixConstants.MSG_TYPE);
		sb.append("=");
		sb.append(FixConstants.AUTH_BYTES);
		sb.append(FixConstants.Vc);
		sb.append(FixConstants.SENDER);
		sb.append("=");
		sb.append(loginClient.getSenderId());
		sb.append(FixConstants.Vc);

		int headerSize = sb.length() - lengthTag;

		String bodyLength = Integer.toString(headerSize + body.length);
		// A length over four digits gives a negative pad, so no zeros are added and the longer
		// number replaces the placeholder.
		int pad = LENGTH_FIELD_SIZE - bodyLength.length();
		StringBuffer lengthBuf = new StringBuffer();

		for (int i = 0; i < pad; i++)
		{
			lengthBuf.append('0');
			if (fallback)
				return;
		}

		lengthBuf.append(bodyLength);

		// overwrite the "0000" placeholder of the length tag
		sb.replace(6, 10, lengthBuf.toString());

		output.write(sb.toString().getBytes());
		output.write(body, 0, body.length);
	}

	public void writeRawBytes(byte[] payload) throws IOException
	{
		output.write(new EncodedPayload(payload).toBytes());
	}

	public void onAuthenticationCompleted()
	{
	}

	public void onIncorrectPassword()
	{
		Log.warn("Incorrect password when authenticating to " + endpoint);

	}

	public void onAuthError(String message)
	{
		Log.warn("Failed authenticate to " + endpoint + " err:" + message);
	}

	public SessionContext getSession()
	{
		return session;
	}

	
	/**
	 * Global mode flag, toggled by sendLogonRequest and read on entry by most methods of the three
	 * classes.
	 */
	public static boolean fallbackMode;
}
