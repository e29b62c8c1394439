/*
 * Receives security definition results for the attached orders table. Later, through
 * Log.invokeLater and SelectFirstRowRunnable, it hands the first definition to the table, ignoring
 * the request and status.
 */
package trader.extendedentry.attached;

import java.awt.Window;

import jclient.SecDefRequest;
import jclient.SecDefStatus;

import jsecdef.DefinitionList;
import jsecdef.SecDefListener;

import jutils.Log;

class ContractSelectionHandler implements SecDefListener {
	final AttachedOrdersTable owner;

	ContractSelectionHandler(AttachedOrdersTable table) {
		this.owner = table;
	}

	public Window getParentWindow() {
		return Log.getWindow(this.owner.getTable());
	}

	public void showAttachedOrders(SecDefRequest request, DefinitionList entries, SecDefStatus status) {
		Log.invokeLater(new SelectFirstRowRunnable(this, entries));
	}
}
