package jsetting;

/**
 * Whether contracts are shown with their CUSIP (the setting CUSIP).
 */
public class CusipOptions {

	private final boolean enabled;

	CusipOptions(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
