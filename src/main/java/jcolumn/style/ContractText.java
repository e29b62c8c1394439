package jcolumn.style;

import javax.swing.JComponent;

import jclient.OrderRecord;

/**
 * The text of a contract for a label.
 */
public class ContractText {

	public static String render(OrderRecord contract, JComponent owner, boolean html) {
		return contract.getDisplayName();
	}
}
