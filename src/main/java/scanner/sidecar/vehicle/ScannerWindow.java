package scanner.sidecar.vehicle;

import jtscomponents.sidecar.Sidecar;
import jtscomponents.sidecar.SidecarAnchor;
import jtscomponents.sidecar.SidecarEntry;
import jtscomponents.sidecar.SidecarFactory;
import jtscomponents.sidecar.SidecarWindow;

import trader.tab.TabContext;
import trader.tab.TabHost;
import trader.tab.TabPanel;

/**
 * The scanner sidecar beside a page: the template editor, the results and their chart.
 */
public class ScannerWindow extends SidecarWindow {

	private static TabContext context;
	private final SidecarView view;

	ScannerWindow(TabHost host) {
		super(host, new SidecarAnchor(host));
		setName("scanner");
		view = new scanner.sidecar.SidecarView(this);
		getContainer().setPanel(view);
	}

	@Override
	public int getPreferredWidth() {
		return 1000;
	}

	public SidecarView getView() {
		return view;
	}

	/** The editor, which shows the view's template again after it changed. */
	public TemplateEditor getViewManager() {
		return ((scanner.sidecar.SidecarView) view).getEditor();
	}

	/** Opens the scanner beside the page, or brings its open one to the front. */
	public static void open(TabHost host) {
		if (context == null || context.getHost() != host) {
			context = new TabContext(host);
		}
		SidecarEntry open = host.findSidecar(context);
		if (open != null) {
			open.getSidecarWindow().toFront();
			return;
		}
		new SidecarFactory() {
			@Override
			public Sidecar create(TabPanel parent, TabContext ctx) {
				return new ScannerWindow(parent);
			}
		}.open(host, context);
	}
}
