package scanner;

/**
 * An entry of the scanner's lists: its code and the name shown for it.
 */
public abstract class ScannerListItem {

	private final String name;
	private String displayName;

	protected ScannerListItem(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
