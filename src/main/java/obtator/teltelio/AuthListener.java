/*
 * Callbacks for a farm authentication's outcomes: response, abort, wrong password, failure.
 */
package obtator.teltelio;

public interface AuthListener
{
	void onAuthResponse(FarmMessage msg);

	void onAbort();

	void onWrongPassword();

	void onAuthFailed(String message);
}
