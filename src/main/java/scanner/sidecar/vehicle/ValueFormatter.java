package scanner.sidecar.vehicle;

/**
 * Values of scan results as text: thousands as K and millions as M, else two decimals at most.
 */
public class ValueFormatter {

	public static String format(double v) {
		double a = Math.abs(v);
		if (a >= 1e6) {
			return trim(v / 1e6) + "M";
		}
		return a >= 1e4 ? trim(v / 1e3) + "K" : trim(v);
	}

	private static String trim(double v) {
		return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
