package jclient;

import javax.swing.JTable;

/**
 * COLUMN,<title>: the page's column of that title moves to the end, so that the COLUMN lines of a
 * file give the order of the columns.
 */
class ImportColumnEntry extends ColumnEntry {
	private final String title;

	ImportColumnEntry(ImportContractsPanel parser, String title) {
		super(parser);
		this.title = title.trim();
	}

	@Override
	void execute() {
		JTable table = parser.rowModel().getImportPage().getTable();
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (table.getColumnName(i).equalsIgnoreCase(title)) {
				table.moveColumn(i, table.getColumnCount() - 1);
				break;
			}
		}
		next();
	}
}
