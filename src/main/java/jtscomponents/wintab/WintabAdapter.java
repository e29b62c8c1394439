package jtscomponents.wintab;

/**
 * A window tab listener that does nothing until overridden.
 */
public class WintabAdapter implements WintabListener {
	public void refreshLayout() {
	}

	public void onShown() {
	}

	public void onHidden() {
	}
}
