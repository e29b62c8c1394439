package scanner.sidecar.vehicle;

/**
 * What of a template changed; for the filter, also its changed fields.
 */
public class TemplateChangeEvent {

	private final Type type;
	private final String[] changedFields;

	public TemplateChangeEvent(Type type, String[] changedFields) {
		this.type = type;
		this.changedFields = changedFields;
	}

	public Type getType() {
		return type;
	}

	public String[] getChangedFields() {
		return changedFields;
	}

	public enum Type {
		NAME, PRODUCT, REGIONS, EXCHANGES, DISPLAY_CHART, COLUMNS, FILTER
	}
}
