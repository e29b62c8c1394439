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

	// quote page (SpreadRow, LayoutRow)
	private final java.util.List<Column> columns = new java.util.ArrayList<>();

	public Column getColumn(int index) {
		return columns.get(index);
	}
}
