package jtscomponents.sidecar;

import trader.tab.TabContext;
import trader.tab.TabHost;
import trader.tab.TabPanel;

/**
 * Creates the sidecar of a tab, and opens it beside the tab.
 */
public abstract class SidecarFactory {

	public abstract Sidecar create(TabPanel parent, TabContext context);

	public void open(TabHost host, TabContext context) {
		Sidecar sidecar = create((TabPanel) host, context);
		host.addSidecar(context, sidecar);
		sidecar.open();
	}
}
