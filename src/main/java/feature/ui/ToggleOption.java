package feature.ui;

/**
 * An option that a menu item switches on and off.
 */
public interface ToggleOption {
	void setSelected(boolean selected);

	boolean isSelected();
}
