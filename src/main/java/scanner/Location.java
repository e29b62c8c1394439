package scanner;

/**
 * A location of an instrument: its code (none for all its markets), the code of the location it
 * lies in, its exchanges, name and description.
 */
public class Location {

	private final String instrument, code, parent, exchanges;
	private String name, description;
	int depth;

	public Location(String instrument, String code, String parent, String exchanges, String name) {
		this.instrument = instrument;
		this.code = code;
		this.parent = parent;
		this.exchanges = exchanges;
		this.name = name;
	}

	public String getInstrument() {
		return instrument;
	}

	public String getCode() {
		return code;
	}

	public String getParent() {
		return parent;
	}

	public String getExchanges() {
		return exchanges;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDepth() {
		return depth;
	}

	@Override
	public String toString() {
		return name;
	}
}
