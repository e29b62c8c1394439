package trader.action;

import java.awt.event.ActionEvent;

/**
 * An action shown as a link with its label.
 */
public interface LinkAction {
	String getLabel();

	void actionPerformed(ActionEvent e);
}
