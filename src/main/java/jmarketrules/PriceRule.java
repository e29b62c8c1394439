package jmarketrules;

import java.math.BigDecimal;

/**
 * The price steps of a contract: its minimum tick, which also sets the decimals shown.
 */
public class PriceRule {

	private final double minTick;

	public PriceRule(double minTick) {
		this.minTick = minTick;
	}

	public double minTick() {
		return minTick;
	}

	public String format(double price) {
		int decimals = Math.max(0, BigDecimal.valueOf(minTick).stripTrailingZeros().scale());
		return String.format("%." + decimals + "f", price);
	}
}
