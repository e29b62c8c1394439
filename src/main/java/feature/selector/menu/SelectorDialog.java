package feature.selector.menu;

/**
 * A selection that is confirmed when its window closes.
 */
public interface SelectorDialog {
	void onOK();
}
