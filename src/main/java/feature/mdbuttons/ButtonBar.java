package feature.mdbuttons;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The buttons of a market data window and its status: the buttons are off while a query runs.
 */
public class ButtonBar extends JPanel {
	private final JLabel status = new JLabel();

	public ButtonBar(Component... components) {
		super(new FlowLayout(FlowLayout.LEFT));
		for (Component c : components) {
			add(c);
		}
		status.setName("status");
		add(status);
	}

	public void setBusy(boolean busy) {
		for (Component c : getComponents()) {
			c.setEnabled(!busy || c == status);
		}
	}

	public void setStatus(String text) {
		status.setText(text);
	}
}
