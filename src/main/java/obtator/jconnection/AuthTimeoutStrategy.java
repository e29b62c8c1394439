/*
 * The one auth timeout strategy that LoginContext can report.
 */
package obtator.jconnection;

public enum AuthTimeoutStrategy {
	AUTH_TIMEOUT
}
