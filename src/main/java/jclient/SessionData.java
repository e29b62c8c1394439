package jclient;

import feature.customerpanel.CustomerPanel;

import jfix.AccountPosition;

/**
 * The data of the logged-in session.
 */
public class SessionData {

	private final AppContext context;

	SessionData(AppContext context) {
		this.context = context;
	}

	public AppContext model() {
		return context;
	}

	// the customer's account at a glance
	final CustomerPanel customerPanel = new CustomerPanel();

	void setPositions(String account, AccountPosition position) {
		customerPanel.show(account, position.getRows().size(), position.getMarketValue());
		Log.invokeLater(new PanelRefresher(this));
	}
}
