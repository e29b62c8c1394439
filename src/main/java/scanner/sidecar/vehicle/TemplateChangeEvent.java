package scanner.sidecar.vehicle;

/**
 * What of a template changed; for the filter, also its changed fields.
 */
public class TemplateChangeEvent {

	private final TemplateChangeEvent$Type type;
	private final String[] changedFields;

	public TemplateChangeEvent(TemplateChangeEvent$Type type, String[] changedFields) {
		this.type = type;
		this.changedFields = changedFields;
	}

	public TemplateChangeEvent$Type getType() {
		return type;
	}

	public String[] getChangedFields() {
		return changedFields;
	}
}
