package jtscomponents.sidecar;

import javax.swing.SwingUtilities;

import trader.tab.TabHost;

/**
 * A sidecar beside a tab; the tab host finds it as the entry of its context.
 */
public class SidecarWindow extends Sidecar implements SidecarEntry {

	public SidecarWindow(TabHost host, SidecarAnchor anchor) {
		super(SwingUtilities.getWindowAncestor(host), anchor);
	}

	@Override
	public SidecarWindow getSidecarWindow() {
		return this;
	}
}
