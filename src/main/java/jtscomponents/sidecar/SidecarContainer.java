package jtscomponents.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Holds the panel of a sidecar, with the panel's button bar under it.
 */
public class SidecarContainer extends JPanel {

	SidecarContainer() {
		super(new BorderLayout());
	}

	public void setPanel(SidecarPanel panel) {
		removeAll();
		add(panel, BorderLayout.CENTER);
		Component bar = panel.getButtonBar();
		if (bar != null) {
			add(bar, BorderLayout.SOUTH);
		}
		revalidate();
		repaint();
	}
}
