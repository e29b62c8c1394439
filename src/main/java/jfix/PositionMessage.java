/*
 * Builds an account's positions from a received message: one position per entry of the repeated
 * symbol field, paired by index with the quantity, average cost and price entries.
 */
package jfix;

import java.util.List;

import jaccount.def.AccountSpec;

/**
 * The server's message of an account's positions.
 */
public class PositionMessage {
	private final FixMessage msg;

	public PositionMessage(FixMessage msg) {
		this.msg = msg;
	}

	public String getAccount() {
		return msg.get(FixConstants.ACCOUNT);
	}

	public AccountPosition getPosition(AccountSpec spec) {
		// The flag is true only when the message's account equals the spec's account.
		AccountPosition position = new AccountPosition(getAccount(), spec.getAccount().equals(getAccount()));
		List<String> symbols = msg.getAll(FixConstants.CONTRACT_SYMBOL);
		for (int i = 0; i < symbols.size(); i++) {
			position.add(symbols.get(i), value(FixConstants.POSITION_QTY, i), value(FixConstants.POSITION_AVG_COST, i),
					value(FixConstants.POSITION_PRICE, i));
		}
		return position;
	}

	private double value(int tag, int i) {
		return Double.parseDouble(msg.getAll(tag).get(i));
	}
}
