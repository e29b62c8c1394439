package jtscomponents.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.HierarchyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The content of a sidecar: a title over what the subclass adds. onShown runs each time the
 * panel comes on screen.
 */
public class SidecarPanel extends JPanel {

	public SidecarPanel(String title) {
		super(new BorderLayout());
		JLabel label = new JLabel(title);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(label, BorderLayout.NORTH);
		addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
				onShown();
			}
		});
	}

	/** The buttons to show under the panel; null for none. */
	public Component getButtonBar() {
		return null;
	}

	public void onShown() {
	}
}
