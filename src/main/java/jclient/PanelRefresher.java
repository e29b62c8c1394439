package jclient;

class PanelRefresher implements Runnable {
	final SessionData owner;
	
	PanelRefresher( SessionData owner ) {
		this.owner = owner;
	}

	/**
	 * Does nothing when the owner has no customer panel.
	 */
	public void run() {
		feature.customerpanel.CustomerPanel cp = SessionData.getCustomerPanel( owner );
		if( cp == null ) return;
		SessionData.getCustomerPanel( owner ).revalidate();
		SessionData.getCustomerPanel( owner ).repaint();
	}
}
