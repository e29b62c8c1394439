package jcolumn;

/**
 * The columns of a table, by name.
 */
public class Layout {

	private final String name;

	public Layout(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
