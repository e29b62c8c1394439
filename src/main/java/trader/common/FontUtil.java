package trader.common;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Font, size and layout helpers of the panels.
 */
public class FontUtil {
	public static java.awt.Component createSpacer(int width) {
		return javax.swing.Box.createHorizontalStrut(width);
	}

	/** Gives the window's content the font of the program's panels. */
	public static void applyTo(javax.swing.RootPaneContainer window) {
		java.awt.Font font = javax.swing.UIManager.getFont("Label.font");
		applyFont(window.getContentPane(), font.deriveFont(font.getSize2D() - 1));
	}

	private static void applyFont(java.awt.Component c, java.awt.Font font) {
		c.setFont(font);
		if (c instanceof java.awt.Container)
			for (java.awt.Component child : ((java.awt.Container) c).getComponents())
				applyFont(child, font);
	}

	public static javax.swing.JPanel wrapInPanel(java.awt.Component c) {
		javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
		panel.setOpaque(false);
		panel.add(c, java.awt.BorderLayout.CENTER);
		return panel;
	}

	public static boolean isOpacitySupported(javax.swing.JDialog dialog) {
		return dialog.getGraphicsConfiguration().getDevice()
				.isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.TRANSLUCENT);
	}

	public static boolean supportsOpacity(javax.swing.JDialog dialog) {
		return isOpacitySupported(dialog);
	}

	public static void setWindowOpacity(java.awt.Window window, float opacity) {
		window.setOpacity(opacity);
	}

	/** Makes the window opaque again. */
	public static void clearOpacity(javax.swing.JDialog dialog) {
		setWindowOpacity(dialog, 1f);
	}

	/** Without window opacity, the content pane is faded: shown at all only past half way. */
	public static void setPaneOpacity(javax.swing.JDialog dialog, float opacity) {
		dialog.getContentPane().setVisible(opacity > 0.5f);
	}

	public static void setOpacity(javax.swing.JDialog dialog, float opacity) {
		setPaneOpacity(dialog, opacity);
	}

	// gaps of vertical layouts, rows and widths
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

	/** The component on the left of a panel as wide as its container. */
	public static JComponent alignLeft(Component c) {
		javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
		panel.setOpaque(false);
		panel.add(c, java.awt.BorderLayout.WEST);
		return panel;
	}

	public static void setPreferredWidth(Component c, int width) {
		c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
	}

	public static java.awt.Font resize(java.awt.Font font, int delta) {
		return font.deriveFont(font.getSize2D() + delta);
	}

	/** A label in the bold of section headers. */
	public static JComponent styleLabel(Component label) {
		label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
		return (JComponent) label;
	}

	// panels laid out left to right (BoxLayout.LINE_AXIS) or top to bottom (PAGE_AXIS), and derived fonts
	public static javax.swing.JPanel createPanel(int axis) {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		panel.setLayout(new javax.swing.BoxLayout(panel, axis == javax.swing.BoxLayout.LINE_AXIS ? javax.swing.BoxLayout.X_AXIS : javax.swing.BoxLayout.Y_AXIS));
		panel.setOpaque(false);
		return panel;
	}

	public static java.awt.Font derive(java.awt.Font font, int delta) {
		return font.deriveFont(font.getSize2D() + delta);
	}

	public static java.awt.Font deriveStyle(java.awt.Font font, int style) {
		return font.deriveFont(style);
	}
}
