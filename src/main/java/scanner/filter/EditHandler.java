package scanner.filter;

/**
 * Told when the user edits a filter value.
 */
public interface EditHandler {

	void valueEdited(String field, String value);
}
