package jutils;

import jaccount.models.Account;

/**
 * Takes a result of the server for an account.
 */
public interface ResultListener<T> {
	void onResult(T result, Account account);
}
