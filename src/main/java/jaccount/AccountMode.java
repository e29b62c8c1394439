package jaccount;

/**
 * The accounts a page shows.
 */
public enum AccountMode {
	DEFAULT
}
