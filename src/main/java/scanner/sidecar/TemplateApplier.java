package scanner.sidecar;

import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarStateManager;

/**
 * Applies a template to a sidecar through the template manager.
 */
public class TemplateApplier {

	public static void apply(SidecarView view, SidecarScannerTemplate template) {
		SidecarStateManager.getInstance().getTemplateManager().applyTemplate(view, template);
	}
}
