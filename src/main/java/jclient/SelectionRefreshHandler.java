package jclient;

import jsecdef.SecDef;
import jsecdef.SecDefResponse;

class SelectionRefreshHandler implements ProcessHandler {

	@Override
	public void process(SecDefResponse resp, AppContext ac, RequestState ss) {
		if (resp.definitions().size() > 0) {
			this.table.setRow(this.table.getTable().getSelectedRow(), this.session.model().converter().convert((SecDef) resp.definitions().get(0)), false);
			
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
