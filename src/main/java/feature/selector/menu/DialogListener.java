package feature.selector.menu;

/**
 * Told how a dialog closed: with OK or cancelled.
 */
public interface DialogListener extends SelectorDialog {
	void onCancel();
}
