package obtator.teltelio;

/**
 * A message of the farm authentication: the AUTH_QUERY frame going out, or a
 * message of the server that the challenge doesn't cover.
 */
public class FarmMessage
{
	private final String text;

	public FarmMessage(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	/** A message that the authentication doesn't expect ends it as failed. */
	public void handle(AuthQuery query, AuthListener listener, LoginOptions options) throws Exception
	{
		listener.onAuthFailed(text);
	}
}
