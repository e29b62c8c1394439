package obtator.jutils;

/**
 * Writes lines somewhere, while it is enabled.
 */
public interface LineWriter {
	boolean isEnabled();

	void writeLine(String line);
}
