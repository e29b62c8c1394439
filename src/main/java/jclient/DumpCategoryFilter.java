/*
 * Passes dump lines to DumpWriter and reports whether output is enabled for the current category.
 */
package jclient;

import feature.diagnostics.DumpCategory;
import obtator.jutils.LineWriter;

import java.util.EnumSet;

class DumpCategoryFilter implements LineWriter {

	@Override
	public boolean isEnabled() {
		// With no category set, every line counts as enabled; the set is read live on each call.
		return (this.category == null) ? true : this.categories.contains(this.category);
	}

	@Override
	public void writeLine(String line) {
		DumpWriter.write(line);
	}
	
	void setCategory(DumpCategory category) {
		this.category = category;
	}
	
	DumpCategoryFilter(EnumSet<DumpCategory> categories) {
		this.categories = categories;
		
	}
	
	private DumpCategory category;
	private final EnumSet<DumpCategory> categories;

}
