package scanner;

/**
 * The defaults of the scanner parameters.
 */
public class ScanDefaults {

	private final FieldsConfigurationList fields;

	public ScanDefaults(FieldsConfigurationList fields) {
		this.fields = fields;
	}

	public FieldsConfigurationList getFieldsConfiguration() {
		return fields;
	}
}
