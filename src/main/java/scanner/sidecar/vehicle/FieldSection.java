/*
 * Builds the editor row for one result column. A label shows the column's name, with the filter
 * value as its tooltip when one is given. A title field sends the typed title to the view under
 * the column id when Enter is pressed. A radio button makes the template chart this column.
 */
package scanner.sidecar.vehicle;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jtscomponents.plaf.JtsLabelUI;

import scanner.Column;

/**
 * A result column in the editor: its name, the title it shows in the results, and whether the
 * chart shows it.
 */
class FieldSection extends JPanel {

	final JRadioButton chart = new JRadioButton();
	final Column column;

	FieldSection(SidecarView view, Column column, Object filterValue) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.column = column;
		setOpaque(false);
		JLabel label = new JLabel(column.getName());
		label.setUI(new NameLabelUI());
		if (filterValue != null) {
			label.setToolTipText(String.valueOf(filterValue));
		}
		JTextField title = new JTextField(8);
		title.setName("title" + column.getId());
		// The document is installed before setText, so the starting name also passes through it.
		title.setDocument(new ColumnTitleFormatter(this, 12));
		title.setText(column.getName());
		title.addActionListener(e -> view.setColumnTitle(column.getId(), title.getText()));
		chart.setName("chart" + column.getId());
		chart.setOpaque(false);
		chart.setToolTipText("Chart");
		chart.addActionListener(e -> view.getTemplate().setDisplayChart(column));
		add(label);
		add(title);
		add(chart);
	}

	private static class NameLabelUI extends JtsLabelUI {

		@Override
		protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
			// Draws the name two pixels to the right of where the label would place it.
			textX += 2;
			super.paintEnabledText(l, g, s, textX, textY);
		}
	}
}
