package jaccount.models;

/**
 * A trading account, by its alias.
 */
public class Account {
	private final String alias;

	public Account(String alias) {
		this.alias = alias;
	}

	public String alias() {
		return alias;
	}

	/** The account's profile: here the account itself, whose alias it carries. */
	public Account profile() {
		return this;
	}
}
