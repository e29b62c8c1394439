package obtator.teltelio;

/**
 * Answers the server's report of a competing session.
 */
public interface AuthCallback
{
	/** Goes on with the login. */
	void proceed();

	/** Goes on with the login as the read/write session. */
	void proceedReadWrite();
}
