/*
 * Callback for template changes; TemplateManager.applyTemplate uses one to learn whether applying
 * changed anything.
 */
package scanner.sidecar.vehicle;

public interface TemplateChangeListener {

	void templateChanged(TemplateChangeEvent e);
}
