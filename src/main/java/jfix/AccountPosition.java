package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions of an account: per contract its name, quantity, average cost and market price.
 * Not valid when it is of another account than the one asked for.
 */
public class AccountPosition {
	private final String account;
	private final boolean valid;
	private final List<Object[]> rows = new ArrayList<>();

	public AccountPosition(String account, boolean valid) {
		this.account = account;
		this.valid = valid;
	}

	public void add(String contract, double quantity, double averageCost, double price) {
		rows.add(new Object[] { contract, quantity, averageCost, price });
	}

	public boolean isValid() {
		return valid;
	}

	public List<Object[]> getRows() {
		return rows;
	}

	public double getMarketValue() {
		double value = 0;
		for (Object[] r : rows) {
			value += (Double) r[1] * (Double) r[3];
		}
		return value;
	}

	public FixMessage toMessage() {
		FixMessage msg = new FixMessage(FixConstants.POSITIONS).set(FixConstants.ACCOUNT, account);
		for (Object[] r : rows) {
			msg.set(FixConstants.CONTRACT_SYMBOL, r[0]).set(FixConstants.POSITION_QTY, r[1])
					.set(FixConstants.POSITION_AVG_COST, r[2]).set(FixConstants.POSITION_PRICE, r[3]);
		}
		return msg;
	}
}
