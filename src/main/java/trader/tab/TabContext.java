package trader.tab;

/**
 * A tab of the main window, as its sidecars know it.
 */
public class TabContext {

	private final TabHost host;

	public TabContext(TabHost host) {
		this.host = host;
	}

	public TabHost getHost() {
		return host;
	}
}
