package pennyoption;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.teltelio.TokenType;

/**
 * The logon request (35=A) that opens the conversation with the server.
 */
public class LoginRequest
{
	private final String senderId;
	private final String address;
	private final String user;
	private final String account;
	private final String password;
	private final TokenType tokenType;

	public LoginRequest(String senderId, String address, String user, String account, String password, TokenType tokenType)
	{
		this.senderId = senderId;
		this.address = address;
		this.user = user;
		this.account = account;
		this.password = password;
		this.tokenType = tokenType;
	}

	/** The whole frame of the request with the given sequence number. */
	public String withSequence(int seq)
	{
		return new FixMessage(FixConstants.LOGON)
				.set(FixConstants.SEQUENCE, seq)
				.set(FixConstants.SENDER, senderId)
				.set(FixConstants.TARGET, address)
				.set(FixConstants.USER, user)
				.set(FixConstants.ACCOUNT, account)
				.set(FixConstants.PASSWORD, password)
				.set(FixConstants.TOKEN_TYPE, tokenType)
				.toFrame();
	}
}
