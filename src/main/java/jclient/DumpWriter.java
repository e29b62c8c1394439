/*
 * Builds a diagnostics text in a shared buffer and writes it to a file. There is one bracketed
 * section for each dump category the filter enables: settings, the selected page's rows, or the
 * orders with their states.
 */
package jclient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

import feature.diagnostics.DumpCategory;

/**
 * The diagnostics dump: the settings, pages and orders of the program, of the categories asked
 * for, written to a file.
 */
class DumpWriter {
	/**
	 * Shared by every dump. dump clears it first, so each file holds only that dump's lines.
	 */
	private static final StringBuilder lines = new StringBuilder();

	static void write(String line) {
		lines.append(line).append('\n');
	}

	static synchronized void dump(EnumSet<DumpCategory> categories, Path file) throws IOException {
		lines.setLength(0);
		DumpCategoryFilter filter = new DumpCategoryFilter(categories);
		AppContext context = AppContext.getInstance();
		// Sections follow the enum's declared order, and categories the filter disables are
		// skipped.
		for (DumpCategory category : DumpCategory.values()) {
			filter.setCategory(category);
			if (!filter.isEnabled()) {
				continue;
			}
			filter.writeLine("[" + category + "]");
			if (category == DumpCategory.SETTINGS) {
				filter.writeLine("font " + context.getAppFont());
				filter.writeLine("CUSIP " + context.getSettings().getBoolean("CUSIP"));
			} else if (category == DumpCategory.PAGES) {
				for (int i = 0; i < context.getSelectedRow().getRowCount(); i++) {
					filter.writeLine(context.getSelectedRow().getRow(i).toString());
				}
			} else {
				// Any category other than settings and pages lists all order rows of the table
				// under key (1, 0).
				for (LayoutRow row : context.getTableManager().findTableRow(new RowKey(1, 0)).getAll()) {
					filter.writeLine(row.getOrder() + " " + row.getOrder().getOrderState());
				}
			}
		}
		// Parent folders are created first, so writing into a new directory succeeds.
		Files.createDirectories(file.toAbsolutePath().getParent());
		Files.writeString(file, lines);
	}
}
