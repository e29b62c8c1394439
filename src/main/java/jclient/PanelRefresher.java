/*
 * Revalidates and repaints the session's customer panel, doing nothing when none is set.
 */
package jclient;

class PanelRefresher implements Runnable {
	final SessionData owner;
	
	PanelRefresher( SessionData owner ) {
		this.owner = owner;
	}

	public void run() {
		feature.customerpanel.CustomerPanel cp = owner.customerPanel;
		if( cp == null ) return;
		owner.customerPanel.revalidate();
		owner.customerPanel.repaint();
	}
}
