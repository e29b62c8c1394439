/*
 * Runs one overline change for a row context: it refreshes the row's container, marks the change,
 * and lets the owning custom table process it.
 */
package jclient;

import jtable.row.RowContainer;

class OverlineChangeTask implements Runnable {

	OverlineChangeTask(RowContext context) {
		this.context = context;
	}

	@Override
	public void run() {
		RowContainer row = this.context.container();
		if (row != null) 
            row.refresh(this.context);

		if (row == null) return;
		
		// Inactive rows are refreshed but never marked or passed on to the table.
		if (!row.isActive()) return; 
		this.context.markOverlineChanged(); 
		
		if (!(row instanceof CustomTableRow)) return;
		
		CustomTableRow cr = (CustomTableRow) row;
		CustomTable ct = cr.getTable();
		
		if (ct == null) {
			return;		
		}
		
		ct.processOverlineChange(this.context);
		
	}
	
	final RowContext context;

}
