package trader.common;

import javax.swing.Icon;

/**
 * The icon of an action, with the text that goes with it.
 */
public interface ActionIcon {
	Icon getIcon();

	default String getText() {
		return null;
	}
}
