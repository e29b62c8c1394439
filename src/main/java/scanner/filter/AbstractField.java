package scanner.filter;

/**
 * The value a filter tests, and the multiplier its values are given in (e.g. "*1,000,000").
 */
public abstract class AbstractField {

	private final String multiplier;

	protected AbstractField(String multiplier) {
		this.multiplier = multiplier;
	}

	public String getMultiplier() {
		return multiplier;
	}
}
