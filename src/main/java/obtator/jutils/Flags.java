package obtator.jutils;

public class Flags {

	public static int counter;

	public static int checkLevel;

	public static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Sleeps for the given time.
	 *
	 * @return false when the sleep was interrupted
	 */
	public static boolean sleep(long ms) {
		try {
			Thread.sleep(ms);
			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
