package scanner.sidecar.vehicle;

/**
 * The state of the scanner sidecars: their saved templates.
 */
public class SidecarStateManager {

	private static final SidecarStateManager INSTANCE = new SidecarStateManager();
	private final TemplateManager templates = new TemplateManager();

	public static SidecarStateManager getInstance() {
		return INSTANCE;
	}

	public TemplateManager getTemplateManager() {
		return templates;
	}
}
