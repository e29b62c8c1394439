/*
 * Shows an audit error dialog with the stored message each time it is run.
 */
package jclient;

import ji18n.Language;

class AuditErrorDisplay implements Runnable {
	final String message;

	AuditErrorDisplay( String errMsg ) {
		this.message = errMsg;
	}

	public void run() {
		new ErrorDialog( Language.getString("Audit_Error"), message ).setVisible( true );
	}
}
