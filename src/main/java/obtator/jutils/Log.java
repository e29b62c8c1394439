package obtator.jutils;

/**
 * The connection layer's name for the program's log ({@link jutils.Log}).
 */
public class Log extends jutils.Log {

	/**
	 * Sleeps for the given time.
	 *
	 * @return false when the sleep was interrupted
	 */
	public static boolean pause(long ms) {
		return Flags.sleep(ms);
	}
}
