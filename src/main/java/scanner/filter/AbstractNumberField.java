package scanner.filter;

/**
 * A numeric field, with its unit.
 */
public class AbstractNumberField extends AbstractField {

	private final String unit;

	public AbstractNumberField(String unit, String multiplier) {
		super(multiplier);
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}
}
