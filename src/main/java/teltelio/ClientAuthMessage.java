/*
 * Holds one answer of credentials to the server's authorization in final fields: the mobile
 * session id, the service address, the answer type and the encoded payload. SoftTokenCredentials
 * builds one per answer and hands it to LogonSession.onAuthMessage.
 */
package teltelio;

/**
 * An answer of the credentials to the server's authorization.
 */
public class ClientAuthMessage
{
	private final Integer mobileSessionId;
	private final String service;
	private final String authType;
	private final byte[] payload;

	public ClientAuthMessage(Integer mobileSessionId, String service, String authType, byte[] payload)
	{
		this.mobileSessionId = mobileSessionId;
		this.service = service;
		this.authType = authType;
		this.payload = payload;
	}

	public Integer getMobileSessionId()
	{
		return mobileSessionId;
	}

	public String getService()
	{
		return service;
	}

	public String getAuthType()
	{
		return authType;
	}

	public byte[] getPayload()
	{
		return payload;
	}
}
