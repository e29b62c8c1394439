/*
 * Paints a flow-line cell as a filled box with a rounded outline that darkens while the cell is
 * active, and draws a small downward triangle near its right edge for choice columns. That
 * triangle is painted only while the separate arrow component is not a child of this panel, so the
 * two never show together. Callers set colours, decoration, active state and the value component
 * through setters, and painting reads them on the next repaint.
 */
package trader.permticket.flowline;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

/**
 * The panel of a flow-line cell: a caption, the value, and a choice arrow when the value is picked
 * from a list.
 */
public class ColumnCellPanel extends JPanel {
	public static final Border LABEL_BORDER = BorderFactory.createEmptyBorder(0, 0, 1, 4);

	private final JComponent arrow = new JComponent() {
		{
			setPreferredSize(new Dimension(9, 6));
		}

		@Override
		protected void paintComponent(Graphics g) {
			g.setColor(lineColor);
			int y = getHeight() / 2 - 2;
			// The triangle spans x 0 to 8 at row y with its tip at (4, y + 4); at the preferred
			// height of 6, y is 6 / 2 - 2 = 1, so it fills rows 1 to 5.
			g.fillPolygon(new Polygon(new int[] { 0, 8, 4 }, new int[] { y, y, y + 4 }, 3));
		}
	};
	/**
	 * The arrow component reads this field each time it paints, so a later setLineColor reaches
	 * both the outline and the arrow.
	 */
	private Color lineColor = Color.GRAY;
	private Color fillColor = Color.WHITE;
	private JLabel label;
	private JPanel labelPanel;
	private boolean active;
	private FlowLineDecoration decoration = FlowLineDecoration.NONE;
	private Component rendered;

	public void setLineColor(Color color) {
		lineColor = color;
	}

	public void setFillColor(Color color) {
		fillColor = color;
	}

	public void setTextColor(Color color) {
		setForeground(color);
	}

	/** The caption label, the panel that holds it and the gap beside it. */
	public void setParts(JLabel label, JPanel westTab, JComponent wingTab) {
		this.label = label;
		this.labelPanel = westTab;
		label.setFont(label.getFont().deriveFont(9f));
		label.setForeground(Color.GRAY);
		// The gap is added under the string constraint "East", which the caption panel's layout
		// must accept, as BorderLayout does.
		westTab.add(wingTab, "East");
	}

	public JLabel getLabel() {
		return label;
	}

	public Component getLabelPanel() {
		return labelPanel;
	}

	public Component getArrow() {
		return arrow;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setDecoration(FlowLineDecoration decoration) {
		this.decoration = decoration;
	}

	public void setRenderedComponent(Component c) {
		rendered = c;
	}

	/** The value's colour. */
	public void setColors(Color color) {
		// Values already grey or light grey keep their colour; the test compares references with
		// the Color constants, not colour values.
		if (rendered != null && color != null && rendered.getForeground() != Color.GRAY && rendered.getForeground() != Color.LIGHT_GRAY)
			rendered.setForeground(color);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(fillColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(active ? lineColor.darker() : lineColor);
		g.drawRoundRect(1, 1, getWidth() - 3, getHeight() - 3, 4, 4);
		// x = width - 12 puts the triangle 4 to 12 pixels in from the right edge, with the same
		// vertical centring as the arrow component.
		if (decoration == FlowLineDecoration.CHOICE_ARROW && arrow.getParent() != this) {
			g.setColor(lineColor);
			int x = getWidth() - 12, y = getHeight() / 2 - 2;
			g.fillPolygon(new Polygon(new int[] { x, x + 8, x + 4 }, new int[] { y, y, y + 4 }, 3));
		}
	}
}
