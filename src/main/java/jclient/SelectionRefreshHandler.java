/*
 * Replaces the table's selected row with a contract built from the first definition in a response,
 * then tells the table its data changed.
 */
package jclient;

import jsecdef.DefinitionResponse;

class SelectionRefreshHandler implements ProcessHandler {

	@Override
	public void process(DefinitionResponse resp, AppContext context, ResponseInfo info) {
		// An empty response leaves the table untouched; definitions after the first are ignored.
		if (resp.getDefinitions().size() > 0) {
			this.table.setRow(this.table.getTable().getSelectedRow(), this.session.model().getContractFactory().fromDefinition(resp.getDefinitions().get(0)), false);
			
			this.table.fireTableDataChanged();		
		}
		
	}
	
	SelectionRefreshHandler(SessionData session, CustomTableRow table) {
		this.session = session;
		this.table = table;
	}
	
	final SessionData session;
	final CustomTableRow table;

}
