package jtscomponents.layout;

import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.SwingConstants;

/**
 * Stacks the components of a container vertically or horizontally.
 */
public class StackLayout extends BoxLayout {
	public StackLayout(Container target, int axis) {
		super(target, axis == SwingConstants.VERTICAL ? Y_AXIS : X_AXIS);
	}
}
