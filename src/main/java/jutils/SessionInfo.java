package jutils;

/**
 * The logged-in session: its id is the account that the server gave it at logon.
 */
public class SessionInfo
{
	private static final SessionInfo instance = new SessionInfo();

	private volatile String id;

	public static SessionInfo getInstance()
	{
		return instance;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
