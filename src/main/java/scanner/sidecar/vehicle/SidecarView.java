package scanner.sidecar.vehicle;

import jtscomponents.sidecar.SidecarPanel;

/**
 * The scanner sidecar's content: the template that its editor edits and its scan runs, in its
 * host window.
 */
public abstract class SidecarView extends SidecarPanel {

	private final ScannerWindow host;
	private final TemplateProxy template = new TemplateProxy(new SidecarScannerTemplate());

	protected SidecarView(ScannerWindow host, String title) {
		super(title);
		this.host = host;
	}

	public ScannerWindow getHostWindow() {
		return host;
	}

	public TemplateProxy getTemplate() {
		return template;
	}

	/** Runs the scan of the template. */
	public abstract void run();

	/** Shows a column's title in the results. */
	public abstract void setColumnTitle(int colId, String title);
}
