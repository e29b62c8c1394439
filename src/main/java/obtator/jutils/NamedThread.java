package obtator.jutils;

/**
 * A daemon thread with a name that tells what it does.
 */
public class NamedThread extends Thread {

	public NamedThread(String name) {
		super(name);
		setDaemon(true);
	}
}
