/*
 * Holds a login's option flags, fixed at construction.
 */
package obtator.teltelio;

public class LoginOptions
{
	private final int flags;

	public LoginOptions(int flags)
	{
		this.flags = flags;
	}
}
