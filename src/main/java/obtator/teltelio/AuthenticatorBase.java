/*
 * Subclasses authenticate to a farm with request, farm, type, flag and password values, and report
 * failures.
 */
package obtator.teltelio;

import java.math.BigInteger;

/**
 * Authentication to a service farm.
 */
public abstract class AuthenticatorBase
{
	protected abstract void authenticate(int requestId, int farmId, int requestType, int flags, BigInteger password,
			SessionContext session);

	protected abstract void onFailure(String message, Exception ex);
}
