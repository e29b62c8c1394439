package jfix;

/**
 * The side codes of orders (tag 54).
 */
public class SideCodes {
	public static boolean isSell(char side) {
		return side == FixOrder.SELL;
	}
}
