package jexec.calc;

/**
 * How a row's value counts in a summary: as it is, or by its size.
 */
public enum Calculation {
	NET, GROSS;

	public double apply(double value) {
		return this == NET ? value : Math.abs(value);
	}
}
