/*
 * Reacts only to REUTERS_FUNDAMENTALS property changes, queuing a FundamentalsUpdate through
 * Log.runLater.
 */
package jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class FundamentalsListener implements PropertyChangeListener {
	final FundamentalsOwner owner;

	FundamentalsListener( FundamentalsOwner owner ) {
		this.owner = owner;
	}

	public void propertyChange( final PropertyChangeEvent e ) {
		if( e.getPropertyName() == "REUTERS_FUNDAMENTALS" ) {
			Log.runLater( new FundamentalsUpdate( this ));
		}
	}
}
