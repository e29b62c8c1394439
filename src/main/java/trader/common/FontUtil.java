package trader.common;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Font, size and layout helpers of the panels.
 */
public class FontUtil {

	// quote page: gaps of vertical layouts, rows and widths
	public static JComponent lineGap() {
		return (JComponent) Box.createVerticalStrut(2);
	}

	public static JComponent rowGap() {
		return (JComponent) Box.createVerticalStrut(5);
	}

	public static JComponent sectionGap() {
		return (JComponent) Box.createVerticalStrut(10);
	}

	/** The components side by side, 5 pixels apart. */
	public static JComponent createRow(Component[] components) {
		Box row = Box.createHorizontalBox();
		for (Component c : components) {
			if (row.getComponentCount() > 0) {
				row.add(Box.createHorizontalStrut(5));
			}
			row.add(c);
		}
		row.add(Box.createHorizontalGlue());
		return row;
	}

	public static Dimension limitWidth(Dimension size, int width) {
		return new Dimension(Math.min(size.width, width), size.height);
	}
}
