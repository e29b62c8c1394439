/*
 * A transparent, left-aligned row with the title label first and 2-pixel gaps; components added
 * later follow the label unless they are inserted at index 0.
 */
package jtoolbar;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import jtscomponents.ToolbarLabel;

/**
 * A small toolbar with a title.
 */
public class ToolbarPanel extends JPanel {
	private final ToolbarLabel titleLabel = new ToolbarLabel();

	public ToolbarPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		setOpaque(false);
		add(titleLabel);
	}

	public ToolbarLabel getTitleLabel() {
		return titleLabel;
	}
}
