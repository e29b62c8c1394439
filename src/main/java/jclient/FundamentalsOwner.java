/*
 * A label showing a contract's description, exchange, currency and CUSIP, visible only while the
 * REUTERS_FUNDAMENTALS setting is true.
 */
package jclient;

import javax.swing.JLabel;

/**
 * The reference data of a contract, shown while the option REUTERS_FUNDAMENTALS is on.
 */
class FundamentalsOwner extends JLabel {
	/**
	 * Holds the empty record until setContract is called.
	 */
	private OrderRecord contract = OrderRecord.EMPTY;

	FundamentalsOwner() {
		setName("fundamentals");
		AppContext.getInstance().getSettings().addPropertyChangeListener(new FundamentalsListener(this));
	}

	void setContract(OrderRecord contract) {
		this.contract = contract;
		update();
	}

	void update() {
		setVisible(AppContext.getInstance().getSettings().getBoolean("REUTERS_FUNDAMENTALS"));
		// The four fields are joined with two spaces between them.
		setText(String.join("  ", contract.getDescription(), contract.getExchange(), contract.getCurrency(), Log.nullToEmpty(contract.getCusip())));
	}
}
