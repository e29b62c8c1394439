package jtscomponents.wintab;

/**
 * Follows a window tab's content being laid out, shown and hidden.
 */
public interface WintabListener {
	void refreshLayout();

	void onShown();

	void onHidden();
}
