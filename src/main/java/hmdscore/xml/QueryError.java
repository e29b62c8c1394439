package hmdscore.xml;

/**
 * The server's error in answer to a query.
 */
public class QueryError {
	private final int code;
	private final String text;

	public QueryError(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return code + " " + text;
	}
}
