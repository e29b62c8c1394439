/*
 * Turns the first security definition of a result into an OrderRecord through the contract factory
 * and sets it as the table's product. An empty list leaves the product unchanged, and later
 * entries are ignored.
 */
package trader.extendedentry.attached;

import jclient.AppContext;
import jclient.OrderRecord;

import jsecdef.DefinitionList;
import jsecdef.SecurityDefinition;

class SelectFirstRowRunnable implements Runnable {
	final DefinitionList rows;
	final ContractSelectionHandler parent;

	SelectFirstRowRunnable(ContractSelectionHandler handler, DefinitionList entries) {
		this.parent = handler;
		this.rows = entries;
	}

	public void run() {
		OrderRecord record = null;

		if (this.rows.size() > 0) {
			record = AppContext.getInstance().getContractFactory().fromDefinition((SecurityDefinition) this.rows.get(0));
			this.parent.owner.setProduct(record);
		}
	}
}
