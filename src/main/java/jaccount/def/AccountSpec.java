package jaccount.def;

/**
 * The account whose data is asked for.
 */
public class AccountSpec {
	private final String account;

	public AccountSpec(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}
}
