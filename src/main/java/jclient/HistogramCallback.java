/*
 * Handles a histogram query result for a HistogramOwner. A pleaseWait result is logged, its error
 * is reported through the panel's query service, and the query is resubmitted as a delayed request
 * using the panel's delayedListener. Any other result completes the stored request with its error.
 */
package jclient;

import hmdscore.delayed.DelayedQueryListener;
import hmdscore.xml.Query;
import hmdscore.xml.QueryError;
import hmdscore.xml.Request;

import java.awt.Window;

import feature.mdbuttons.ButtonBar;

class HistogramCallback implements DelayedQueryListener {
	final Request request;
	final HistogramOwner owner;

	HistogramCallback( HistogramOwner owner, Request request ) {
		this.owner = owner;
		this.request = request;
	}

	public Window getOwnerWindow() {
		return null;
	}

	public void onQueryResult( Query q, QueryError qe, boolean pleaseWait ) {
		if( pleaseWait ) {
			Log.log( "Requesting delayed histogram data for " + q );
			owner.panel.getQueryService().getErrorHandler().report( q, qe );
			owner.panel.getQueryService().requestDelayed( q, owner.panel.delayedListener );
		} else {
			onQueryComplete( q, qe );
		}
	}

	public void onQueryComplete( Query q, QueryError qe ) {
		owner.complete( request, qe );
	}

	public ButtonBar getButtonBar() {
		return owner.panel.bar;
	}
}
