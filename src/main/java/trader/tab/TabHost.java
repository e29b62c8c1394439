package trader.tab;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import jtscomponents.sidecar.Sidecar;
import jtscomponents.sidecar.SidecarEntry;

/**
 * A panel with the sidecars opened beside it, one per tab context.
 */
public class TabHost extends JPanel {

	private final Map<TabContext, Sidecar> sidecars = new HashMap<>();

	/** The open sidecar of the context, or null. */
	public SidecarEntry findSidecar(TabContext context) {
		Sidecar sidecar = sidecars.get(context);
		return sidecar instanceof SidecarEntry && sidecar.isShowing() ? (SidecarEntry) sidecar : null;
	}

	public void addSidecar(TabContext context, Sidecar sidecar) {
		sidecars.put(context, sidecar);
	}
}
