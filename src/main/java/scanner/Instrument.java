package scanner;

/**
 * A kind of contract that can be scanned (its code is the contract type).
 */
public class Instrument extends ScannerListItem {

	public Instrument(String name, String displayName) {
		super(name, displayName);
	}
}
