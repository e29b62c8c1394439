/*
 * Each call gives a new SessionHandler with no listeners.
 */
package obtator.jconnection;

public class SessionHandlerFactory {

	public static SessionHandler create() {
		return new SessionHandler();
	}
}
