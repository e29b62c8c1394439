package obtator.teltelio;

/**
 * The state of one login: its time and options, and whether the user is
 * deciding about a competing session.
 */
public class SessionContext
{
	private final int flags;
	private long timestamp;
	private long committedTimestamp;
	private volatile boolean deciding;

	public SessionContext(int flags)
	{
		this.flags = flags;
	}

	public int getFlags()
	{
		return flags;
	}

	public void clear()
	{
		timestamp = 0;
		deciding = false;
	}

	public void setTimestamp(long value)
	{
		timestamp = value;
	}

	public void commit()
	{
		committedTimestamp = timestamp;
	}

	public long getTimestamp()
	{
		return committedTimestamp;
	}

	public void beginDecision()
	{
		deciding = true;
	}

	public void endDecision()
	{
		deciding = false;
	}

	public boolean isDeciding()
	{
		return deciding;
	}
}
