package jclient;

/**
 * The layout of a page's table: whose account it shows ("BASE": the logged-in account).
 */
public class TableLayoutModel {
	private final String alias;

	public TableLayoutModel(String alias) {
		this.alias = alias;
	}

	public String alias() {
		return alias;
	}
}
