package jaccount.models;

import jfix.AccountPosition;

/**
 * Gets the positions of an account.
 */
public interface PositionCallback {
	void execute(AccountPosition position);
}
