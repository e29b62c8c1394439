/*
 * Decides which layout rows to show by rejecting rows with excluded, combo or non-tradable
 * contracts, or whose contract alias differs from the model's alias.
 */
package jclient;

import jbasket.BasketRow;
import jexec.ExecutionRow;
import jtable.layout.RowFilter;

class BaseLayoutFilter implements RowFilter {

	BaseLayoutFilter(TableLayoutModel model) {
		this.model = model;
	}

	@Override
	public boolean accept(LayoutRow row) {
		// The alias "BASE" stands for the base account's alias from the row context; any other
		// value is compared as given.
		String baseAlias = "BASE".equals(this.model.alias()) ? LayoutRow.context().baseAccount().alias() : this.model.alias(); //$NON-NLS-1$
		boolean containsAlias = true;
	
		boolean orderFiltered = true;
	
		if (row.isOrderRow() || (row instanceof BasketRow) || (row instanceof ExecutionRow)) {
			orderFiltered = OrderRecord.isExcluded(row.contract());
		}
	
		orderFiltered = orderFiltered || row.contract().isCombo();
		orderFiltered = orderFiltered || !row.isTradable();
		orderFiltered = orderFiltered || !row.contract().alias().equals(baseAlias);
	
		return orderFiltered ? false : containsAlias;
	}
	
	final TableLayoutModel model;

}
