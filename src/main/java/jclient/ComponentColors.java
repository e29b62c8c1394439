package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Sets the colours of a component and of all the components in it.
 */
public class ComponentColors {

	/** A component with the client property IgnoreDeepBg keeps its own background. */
	public static void applyBackground(Component c, Color color) {
		if (c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty("IgnoreDeepBg"))) {
			return;
		}
		c.setBackground(color);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				applyBackground(child, color);
			}
		}
	}

	public static void applyForeground(Component c, Color color) {
		c.setForeground(color);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				applyForeground(child, color);
			}
		}
	}
}
