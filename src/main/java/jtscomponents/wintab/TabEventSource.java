package jtscomponents.wintab;

/**
 * The content of a window tab whose events its listeners follow.
 */
public interface TabEventSource extends WintabContent {
	void addListener(WintabEventListener listener);

	void removeListener(WintabEventListener listener);
}
