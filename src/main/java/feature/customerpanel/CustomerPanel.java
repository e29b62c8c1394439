/*
 * Three labels stacked in one column, empty until show() fills each from a localized format.
 */
package feature.customerpanel;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The customer's account at a glance: its id, number of positions and market value.
 */
public class CustomerPanel extends JPanel {
	private final JLabel account = new JLabel();
	private final JLabel positions = new JLabel();
	private final JLabel value = new JLabel();

	public CustomerPanel() {
		super(new GridLayout(3, 1));
		setName("customerPanel");
		value.setName("marketValue");
		add(account);
		add(positions);
		add(value);
	}

	public void show(String accountId, int count, double marketValue) {
		account.setText(Language.format("Account_of", new Object[] { accountId }));
		positions.setText(Language.format("Positions_count", new Object[] { count }));
		// The value gets grouping separators and two decimals in the default locale, e.g.
		// 1234567.891 gives 1,234,567.89, before it goes into the localized text.
		value.setText(Language.format("Market_value", new Object[] { String.format("%,.2f", marketValue) }));
	}
}
