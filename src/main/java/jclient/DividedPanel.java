package jclient;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Two parts side by side, each half of the width however the panel is resized.
 */
class DividedPanel extends ResizeTarget {
	final JSplitPane split;

	DividedPanel(Component left, Component right) {
		super();
		setLayout(new BorderLayout());
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		split.setName("split");
		add(split);
	}

	@Override
	void resized() {
		SwingUtilities.invokeLater(new DividerSetter(this));
	}
}
