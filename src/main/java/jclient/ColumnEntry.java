package jclient;

/**
 * A line of an import file about the page's columns.
 */
class ColumnEntry extends ImportRecord {
	ColumnEntry(BaseColumnParser parser) {
		super(parser);
	}
}
