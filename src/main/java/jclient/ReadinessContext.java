package jclient;

import jaccount.models.Account;

/**
 * What the program has once it is logged in: the user's account.
 */
public class ReadinessContext {
	private final Account account;

	ReadinessContext(Account account) {
		this.account = account;
	}

	public Account getAccount() {
		return account;
	}
}
